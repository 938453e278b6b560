// Replacement for splitties views-dsl-coordinatorlayout, written from this app's callers
// (OperationHistoryListControllerUi, FuelStationDetailsControllerUi, FuelDispenserSelectorControllerUi).
package splitties.views.dsl.coordinatorlayout

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

/**
 * Unlike splitties, this stub takes no id or theme argument, so the layout always gets View.NO_ID
 * and the caller's theme.
 */
fun Context.coordinatorLayout(initView: CoordinatorLayout.() -> Unit = {}): CoordinatorLayout =
    view(::CoordinatorLayout, initView = initView)

fun CoordinatorLayout.defaultLParams(
    width: Int = wrapContent,
    height: Int = wrapContent,
    initParams: CoordinatorLayout.LayoutParams.() -> Unit = {}
): CoordinatorLayout.LayoutParams = CoordinatorLayout.LayoutParams(width, height).also { it.initParams() }
