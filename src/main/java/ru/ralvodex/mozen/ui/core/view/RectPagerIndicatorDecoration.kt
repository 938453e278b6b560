/*
 * RecyclerView decoration that draws one short rounded line per adapter item, centred under the
 * list, and highlights the page that is scrolled into view. As the first visible item moves off
 * screen, its highlight shrinks from the left while the next line's highlight grows, so the
 * highlight seems to slide. Dp sizes from Style are turned into pixels once in init. Drawing
 * requires a LinearLayoutManager.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.ui.core.util.getColor2
import ru.ralvodex.mozen.R

class RectPagerIndicatorDecoration(
    context: Context,
    val style: Style) : RecyclerView.ItemDecoration() {

    /**
     * Sizes are in dp and colors are resource ids; both are resolved against the Context given to
     * the decoration.
     */
    data class Style(
        @ColorRes val colorActiveRes: Int,
        @ColorRes val colorInactiveRes: Int,
        val drawItemOffsets: Boolean = true,
        val indicatorHeightDp: Int = 20,
        val rectHeightDp: Int = 4,
        val rectWidthDp: Int = 16,
        val rectSpacingDp: Int = 8
    )

    companion object {
        val LIGHT_STYLE = Style(
            colorActiveRes = R.color.white,
            colorInactiveRes = R.color.on_surface_dark_primary
        )
        val ACCENT_STYLE = Style(
            colorActiveRes = R.color.accent,
            colorInactiveRes = R.color.ui_primary
        )
    }

    private val indicatorHeight: Int
    private val rectWidth: Int
    private val rectSpacing: Int

    private val activeColor: Int
    private val inactiveColor: Int

    private val interpolator = AccelerateDecelerateInterpolator()

    private val paint: Paint = Paint().apply {
        // Inside apply, the bare name style means Paint.style, so the decoration's Style is
        // reached through the qualified this.
        val rectHeight = (this@RectPagerIndicatorDecoration.style.rectHeightDp * context.resources.displayMetrics.density).toInt()
        strokeWidth = rectHeight.toFloat()
        // Round caps stretch each line by half the stroke width at both ends, so the drawn
        // segments are slightly longer than rectWidth.
        strokeCap = Paint.Cap.ROUND
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    init {
        activeColor = context.getColor2(style.colorActiveRes)
        inactiveColor = context.getColor2(style.colorInactiveRes)
        indicatorHeight = (style.indicatorHeightDp * context.resources.displayMetrics.density).toInt()
        rectWidth = (style.rectWidthDp * context.resources.displayMetrics.density).toInt()
        rectSpacing = (style.rectSpacingDp * context.resources.displayMetrics.density).toInt()
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        super.getItemOffsets(outRect, view, parent, state)
        // When drawItemOffsets is false, no space is reserved and the indicator is drawn over the
        // items.
        if (!style.drawItemOffsets) {
            return
        }

        val itemCount = parent.adapter?.itemCount ?: 0

        // Every item gets the bottom strip, but only when there is more than one item, matching
        // the check in onDraw.
        outRect.bottom = if (itemCount > 1) indicatorHeight else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount

        // An empty or single-item list shows no indicator.
        if (itemCount <= 1) return

        // center horizontally, calculate width and subtract half from center
        val totalLength = (itemCount * rectWidth) + ((itemCount - 1) * rectSpacing)
        // Example: 3 items with rectWidth 48 px and rectSpacing 24 px give a total of 3 × 48 + 2 ×
        // 24 = 192; with a parent 1080 px wide, startX = (1080 − 192) / 2 = 444.
        val startX = (parent.width - totalLength) / 2f
        // The lines sit on the top edge of the bottom strip reserved by getItemOffsets.
        val endY = (parent.height - indicatorHeight).toFloat()

        // draw inactive
        paint.color = inactiveColor
        var lineX = startX
        for (i in 0 until itemCount) {
            c.drawLine(lineX, endY, lineX + rectWidth, endY, paint)
            lineX += (rectWidth + rectSpacing).toFloat()
        }

        // draw active

        val layoutManager = parent.layoutManager as LinearLayoutManager
        // The active page is the first visible item; a layout manager other than
        // LinearLayoutManager makes the cast above throw.
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeChild = layoutManager.findViewByPosition(activePosition)!!
        val lp = activeChild.layoutParams as? ViewGroup.MarginLayoutParams
        val left = layoutManager.getLeftDecorationWidth(activeChild) + (lp?.leftMargin ?: 0)
        val right = layoutManager.getRightDecorationWidth(activeChild) + (lp?.rightMargin ?: 0)
        // The page width includes decoration offsets and margins, so progress reaches 1 exactly
        // when the whole page slot has scrolled away.
        val pageWidth = left + activeChild.width + right
        val pageLeft = activeChild.left - left - parent.paddingLeft

        // pageLeft turns negative as the page scrolls left. Example: pageLeft −250 and pageWidth
        // 1000 give a progress of 0.25, which the accelerate-decelerate curve maps to about 0.146.
        val progress = -pageLeft.toFloat() / pageWidth.toFloat()
        val interpolatedProgress = interpolator.getInterpolation(progress)

        paint.color = activeColor


        when {
            // A page at rest gives exactly 0, so only its own line is highlighted.
            interpolatedProgress == 0f -> {
                // visually on the same spot, draw just one
                val activeRectStart = startX + (activePosition * (rectWidth + rectSpacing)).toFloat()
                c.drawLine(
                    activeRectStart,
                    endY,
                    activeRectStart + rectWidth,
                    endY,
                    paint
                )
            }
            else -> {
                val activeRectStart = startX + (activePosition * (rectWidth + rectSpacing)).toFloat()
                // Continuing the example, 0.146 × 48 ≈ 7 px: the current line is drawn from 7 px
                // in to its end, and the next line from its start to 7 px.
                val valueToExpand = rectWidth * (interpolatedProgress).toFloat()

                // do not draw full expanded, instead we expand and move simultaneously
                c.drawLine(
                    activeRectStart + valueToExpand,
                    endY,
                    activeRectStart + rectWidth,
                    endY,
                    paint
                )

                // The last item has no following line to grow into.
                if (activePosition < itemCount - 1) {
                    val nextActiveRectStart = activeRectStart + rectWidth + rectSpacing
                    c.drawLine(
                        nextActiveRectStart,
                        endY,
                        nextActiveRectStart + valueToExpand,
                        endY,
                        paint
                    )
                }
            }
        }
    }
}
