// Replacement for splitties dimensions, written from this app's callers: dip/dp convert
// density-independent pixels to pixels for a View (or a Context).
package splitties.dimensions

import android.content.Context
import android.view.View

fun Context.dip(value: Float): Float = value * resources.displayMetrics.density

/** [value] dp in whole pixels, truncated toward zero. */
fun View.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Float): Float = value * resources.displayMetrics.density
fun View.dp(value: Int): Float = value * resources.displayMetrics.density
fun View.dp(value: Float): Float = value * resources.displayMetrics.density
