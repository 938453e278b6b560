// Replacement for splitties views (view property setters, onClick, inflate), written from this
// app's callers. Setters with no View getter to match are write-only.
package splitties.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

private const val NO_GETTER = "Write-only"

/** Inflates [layoutResId] without a parent and returns its root. */
inline fun <reified V : View> Context.inflate(layoutResId: Int): V =
    LayoutInflater.from(this).inflate(layoutResId, null, false) as V

fun View.onClick(block: () -> Unit) = setOnClickListener { block() }

var View.backgroundResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) = setBackgroundResource(value)

var ImageView.imageResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) = setImageResource(value)

/** The same padding on all four sides, in pixels. */
var View.padding: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) = setPadding(value, value, value, value)

/** Left and right padding in pixels; top and bottom stay. */
var View.horizontalPadding: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var View.topPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, paddingBottom)

var View.bottomPadding: Int
    get() = paddingBottom
    set(value) = setPadding(paddingLeft, paddingTop, paddingRight, value)

/** [horizontal] padding left and right, [vertical] padding top and bottom, in pixels. */
fun View.setPadding(horizontal: Int, vertical: Int) = setPadding(horizontal, vertical, horizontal, vertical)
