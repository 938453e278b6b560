/*
 * Converts dp values to pixels using the display density.
 */
package ru.ralvodex.base.ui.core.util

import android.content.Context

/**
 * Rounds to the nearest pixel, so 3dp at density 1.5 gives 4.5, then 5.
 */
fun Context.dpToPx(dp: Int) = Math.round(dp.toFloat() * resources.displayMetrics.density)

fun Context.dpToPxFloat(dp: Int) = dp.toFloat() * resources.displayMetrics.density
