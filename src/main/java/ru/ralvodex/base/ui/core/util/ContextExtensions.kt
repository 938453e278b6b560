/*
 * Theme and resource lookups for colors and backgrounds. Plain resource ids are read through
 * ResourcesCompat with no theme. Theme attributes are resolved against the context's current
 * theme, so the same attribute can give different values under different themes.
 */
package ru.ralvodex.base.ui.core.util

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

@ColorInt
fun Context.getColor(@ColorRes colorRes: Int): Int =
    ResourcesCompat.getColor(resources, colorRes, null)

@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    // With no attribute set and zero default style, the value comes only from the theme; an
    // unresolved attribute yields 0.
    return obtainStyledAttributes(
        null,
        intArrayOf(attr),
        0, 0
    ).getColor(0, 0)
}

/**
 * Throws if no color state list is returned.
 */
fun Context.getColorStateList(@ColorRes colorRes: Int): ColorStateList =
    ResourcesCompat.getColorStateList(resources, colorRes, null)!!

/**
 * A resourceId of 0 means the attribute resolved to no resource.
 */
fun Context.getSelectableItemBackgroundResId(): Int {
    val value = TypedValue()
    theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    return value.resourceId
}
