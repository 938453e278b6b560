/*
 * Pairs a drawable resource with an optional color resource for tinting it.
 */
package ru.ralvodex.mozen.ui.core.entity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class IconRes(
    @DrawableRes val iconRes: Int,
    @ColorRes val iconTintColorRes: Int?
)
