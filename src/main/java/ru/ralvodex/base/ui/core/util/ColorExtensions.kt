package ru.ralvodex.base.ui.core.util

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

// Colours resolved against the context's theme, under the names the views call them by (the
// members Context.getColor/getColorStateList hide the extensions of those names).

@ColorInt
fun Context.getColor2(@ColorRes colorRes: Int): Int = ResourcesCompat.getColor(resources, colorRes, theme)

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = getColor2(colorRes)

fun Context.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList =
    ResourcesCompat.getColorStateList(resources, colorRes, theme)!!
