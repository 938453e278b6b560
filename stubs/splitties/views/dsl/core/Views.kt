// Replacement for splitties views-dsl (view builders), written from this app's callers: each
// builder creates the view with the receiver's context, sets its id and runs initView on it.
package splitties.views.dsl.core

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import splitties.views.inflate as inflateView

/**
 * Unlike splitties, whose view also takes a theme and wraps the context with wrapCtxIfNeeded, this
 * stub has no theme parameter and always builds with the receiver's own context.
 */
fun <V : View> Context.view(
    createView: (Context) -> V,
    id: Int = View.NO_ID,
    initView: V.() -> Unit = {}
): V = createView(this).also {
    it.id = id
    it.initView()
}

fun <V : View> View.view(createView: (Context) -> V, id: Int = View.NO_ID, initView: V.() -> Unit = {}): V =
    context.view(createView, id, initView)

fun <V : View> Ui.view(createView: (Context) -> V, id: Int = View.NO_ID, initView: V.() -> Unit = {}): V =
    ctx.view(createView, id, initView)

/** Creates a [V] through its (Context) constructor. */
inline fun <reified V : View> Context.view(id: Int = View.NO_ID, noinline initView: V.() -> Unit = {}): V =
    view({ V::class.java.getConstructor(Context::class.java).newInstance(it) }, id, initView)

inline fun <reified V : View> View.view(id: Int = View.NO_ID, noinline initView: V.() -> Unit = {}): V =
    context.view(id, initView)

/** Same as [view]. */
fun <V : View> Ui.v(createView: (Context) -> V, initView: V.() -> Unit = {}): V = ctx.view(createView, initView = initView)

/** Same as splitties.views.inflate. */
inline fun <reified V : View> Context.inflate(layoutResId: Int): V = inflateView(layoutResId)

/**
 * These builders take only initView, so every view they make gets View.NO_ID, while the splitties
 * versions also accept an id and a theme.
 */
fun Context.textView(initView: TextView.() -> Unit = {}): TextView = view(::TextView, initView = initView)
fun View.textView(initView: TextView.() -> Unit = {}): TextView = context.textView(initView)
fun Ui.textView(initView: TextView.() -> Unit = {}): TextView = ctx.textView(initView)

fun Context.imageView(initView: ImageView.() -> Unit = {}): ImageView = view(::ImageView, initView = initView)
fun View.imageView(initView: ImageView.() -> Unit = {}): ImageView = context.imageView(initView)
fun Ui.imageView(initView: ImageView.() -> Unit = {}): ImageView = ctx.imageView(initView)

fun Ui.imageButton(initView: ImageButton.() -> Unit = {}): ImageButton = ctx.view(::ImageButton, initView = initView)

fun View.editText(initView: EditText.() -> Unit = {}): EditText = context.view(::EditText, initView = initView)

fun Context.frameLayout(initView: FrameLayout.() -> Unit = {}): FrameLayout = view(::FrameLayout, initView = initView)
fun View.frameLayout(initView: FrameLayout.() -> Unit = {}): FrameLayout = context.frameLayout(initView)
fun Ui.frameLayout(initView: FrameLayout.() -> Unit = {}): FrameLayout = ctx.frameLayout(initView)

/** A horizontal [LinearLayout]. */
fun View.linearLayout(initView: LinearLayout.() -> Unit = {}): LinearLayout = context.view(::LinearLayout, initView = initView)
fun Ui.linearLayout(initView: LinearLayout.() -> Unit = {}): LinearLayout = ctx.view(::LinearLayout, initView = initView)

fun Context.verticalLayout(initView: LinearLayout.() -> Unit = {}): LinearLayout = view(::LinearLayout) {
    orientation = LinearLayout.VERTICAL
    initView()
}
fun View.verticalLayout(initView: LinearLayout.() -> Unit = {}): LinearLayout = context.verticalLayout(initView)
fun Ui.verticalLayout(initView: LinearLayout.() -> Unit = {}): LinearLayout = ctx.verticalLayout(initView)
