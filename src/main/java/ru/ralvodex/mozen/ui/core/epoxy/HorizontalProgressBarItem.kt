/*
 * Draws a rounded horizontal bar: a full track in the primary colour and, when progress is above
 * zero, a line over it whose length scales with progress. Disabled forces the technical colour
 * over the one chosen by setColor, and neither progress nor disabled requests a redraw when set.
 */
package ru.ralvodex.mozen.ui.core.epoxy

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Range
import android.view.View
import androidx.annotation.ColorRes
import ru.ralvodex.base.ui.core.util.dpToPxFloat
import ru.ralvodex.base.ui.core.util.getColor2
import ru.ralvodex.mozen.R

class HorizontalProgressBarItem(
    context: Context,
) : View(context, null, 0) {

    var progress: Float = 0f
        set(value) {
            // Clamps into 0..1, so 1.4 is stored as 1.0 and -0.2 as 0.0.
            field = progressRange.clamp(value)
        }
    var disabled = false

    private val progressRange: Range<Float> = Range(0.0f, 1.0f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeWidth = context.dpToPxFloat(4)
        strokeCap = Paint.Cap.ROUND
    }
    private val primaryColor = context.getColor2(R.color.ui_primary)
    private val technicalColor = context.getColor2(R.color.ui_technical)
    /**
     * Stays the technical colour until setColor is called.
     */
    private var currentColor = technicalColor

    override fun onDraw(canvas: Canvas) {
        // full-width track
        paint.color = primaryColor
        // Both ends are inset by one stroke width so the round caps stay inside the canvas, and y
        // sits at half the stroke so the line's top touches the view's top.
        canvas.drawLine(
            paint.strokeWidth,
            paint.strokeWidth / 2f,
            canvas.width - paint.strokeWidth,
            paint.strokeWidth / 2f,
            paint
        )

        // progress
        if (progress > 0.0f) {
            paint.color = if (disabled) technicalColor else currentColor
            // With canvas width 300 and stroke 12, progress 0.5 ends at x 144, and 1.0 ends at
            // 288, exactly where the track ends.
            canvas.drawLine(
                paint.strokeWidth,
                paint.strokeWidth / 2f,
                progress * (canvas.width - paint.strokeWidth),
                paint.strokeWidth / 2f,
                paint
            )
        }
    }

    fun setColor(@ColorRes color: Int) {
        currentColor = context.getColor2(color)
    }
}
