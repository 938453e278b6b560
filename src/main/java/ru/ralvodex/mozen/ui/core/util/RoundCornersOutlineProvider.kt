package ru.ralvodex.mozen.ui.core.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Outlines a view as a rectangle with corners of [radius] px, for clipToOutline and elevation. */
class RoundCornersOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
