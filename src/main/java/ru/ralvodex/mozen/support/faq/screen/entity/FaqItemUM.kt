/*
 * Display model for one FAQ row: texts, icon drawable and link.
 */
package ru.ralvodex.mozen.support.faq.screen.entity

import androidx.annotation.DrawableRes

class FaqItemUM(
    val title: String,
    val description: String,
    @DrawableRes
    val iconRes: Int,
    val url: String
)
