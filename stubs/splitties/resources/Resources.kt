// Replacement for splitties resources, written from this app's callers: colours read from the
// theme (styledColor, styledColorSL) or from resources (colorSL), drawables and dimensions.
package splitties.resources

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

private inline fun <T> Context.withStyledAttribute(attr: Int, read: TypedArray.() -> T): T {
    val array = obtainStyledAttributes(intArrayOf(attr))
    try {
        require(array.hasValue(0)) { "Attribute ${resources.getResourceName(attr)} is not set in the theme" }
        return array.read()
    } finally {
        array.recycle()
    }
}

/** The colour the theme gives [attr]; for a colour state list, its default colour. */
fun Context.styledColor(attr: Int): Int = withStyledAttribute(attr) { getColor(0, 0) }

fun Context.styledColorSL(attr: Int): ColorStateList = withStyledAttribute(attr) { getColorStateList(0)!! }

fun Context.colorSL(colorRes: Int): ColorStateList = ContextCompat.getColorStateList(this, colorRes)!!

fun Context.drawable(drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

fun View.styledColor(attr: Int): Int = context.styledColor(attr)
fun View.styledColorSL(attr: Int): ColorStateList = context.styledColorSL(attr)
fun View.colorSL(colorRes: Int): ColorStateList = context.colorSL(colorRes)
fun View.drawable(drawableRes: Int): Drawable? = context.drawable(drawableRes)
fun View.dimenPxSize(dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)
