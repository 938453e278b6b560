// Replacement for splitties views-dsl (Ui, view builders), written from this app's callers:
// the *ControllerUi classes and the custom views that build their children in code.
package splitties.views.dsl.core

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View

/** A user interface built in code: [root] is the view to show, made with [ctx]. */
interface Ui {
    val ctx: Context
    val root: View
}

const val NO_THEME = 0

/** This context, or a [ContextThemeWrapper] over it when a [theme] is given. */
fun Context.wrapCtxIfNeeded(theme: Int): Context =
    if (theme == NO_THEME) this else ContextThemeWrapper(this, theme)
