/*
 * Horizontal paged carousel of balance cards with a page indicator, rendered by
 * BalanceSelectorEpoxyController; the parent supplies data through setData and reacts through the
 * four click callbacks.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector

import android.content.Context
import android.view.View
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.view.PagedCarousel
import ru.ralvodex.mozen.ui.core.view.RectPagerIndicatorDecoration

class BalanceSelectorView(context: Context) : PagedCarousel(context) {

    var onTopUpClick: (() -> Unit)? = null
    var onFillCarClick: (() -> Unit)? = null
    var onGasTopUpClick: (() -> Unit)? = null
    var onRefreshContentClick: (() -> Unit)? = null

    private val epoxyController = BalanceSelectorEpoxyController(this)

    init {
        setController(epoxyController)
        addItemDecoration(RectPagerIndicatorDecoration(context, RectPagerIndicatorDecoration.LIGHT_STYLE))
        // This is 16 dp in pixels, for example 32 px at density 2.0; the left and right padding
        // are cleared while the top padding is kept.
        val bottomPadding = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(0, paddingTop, 0, bottomPadding)
    }

    fun setData(balances: List<BalanceUM>, fetchState: Async<*>) = epoxyController.setData(balances, fetchState)

    fun setCurrentPageOnModelBuildFinished(pagePosition: Int) {
        // The listener removes itself after the first build, so later builds keep the user's page.
        epoxyController.addModelBuildListener(object : OnModelBuildFinishedListener {
            override fun onModelBuildFinished(result: DiffResult) {
                val listener = this
                // Removal is deferred with post instead of being done inside the callback; the
                // scroll runs after the build finishes, so the target page already has a model.
                post { epoxyController.removeModelBuildListener(listener) }
                scrollToPosition(pagePosition)
            }
        })
    }

    companion object {
        /**
         * Generated once when the companion is initialized and shared by every instance.
         */
        val viewId = View.generateViewId()
    }
}
