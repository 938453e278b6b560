/*
 * Draws round cluster badges that show a count. The lambda given to ObjectPool turns a text key
 * into an ImageProvider: it measures the text with textPaint, sizes a circle to enclose it, fills
 * the circle with circlePaint and centres the text inside. Both paints are set up in init, which
 * runs after the property initializers; the lambda reads them only later, when ObjectPool calls
 * it.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.Align
import com.yandex.runtime.image.ImageProvider
import kotlin.math.absoluteValue
import kotlin.math.sqrt
import ru.ralvodex.base.ui.core.util.dpToPxFloat
import ru.ralvodex.base.ui.core.util.getColor2
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.pool.ObjectPool

/**
 * Keeps the two paints that every generated badge shares.
 */
class ClusterImageProviderFactory(
  val context: Context
) {
  private val textPaint = Paint()
  private val circlePaint = Paint()
  val providerPool = ObjectPool<String, ImageProvider>(
    {
      val textWidth = textPaint.measureText(it)
      // Height spans from the top to the bottom of the font metrics, so it covers glyph parts
      // above and below the baseline.
      val textHeight = textPaint.fontMetrics.bottom.absoluteValue + textPaint.fontMetrics.top.absoluteValue
      // The text box's diagonal is the diameter of the smallest circle around it. For example, a
      // width of 18 px and a height of 22 px give sqrt(324 + 484) ≈ 28.4.
      val diagSurface = sqrt(textWidth * textWidth + textHeight * textHeight)
      // круг, описанный вокруг текста, с отступом 2dp
      val radius = diagSurface / 2 + context.dpToPxFloat(2)
      // The bitmap side is the diameter rounded to the nearest pixel. With radius 14.2 + 4 (2dp at
      // density 2) = 18.2, the side is (36.4 + 0.5).toInt() = 36.
      val bitmap = Bitmap.createBitmap((radius * 2 + 0.5f).toInt(), (radius * 2 + 0.5f).toInt(), ARGB_8888)
      val canvas = Canvas(bitmap)
      val centerX = (bitmap.width / 2).toFloat()
      val centerY  = (bitmap.height / 2).toFloat()
      canvas.drawCircle(centerX, centerY, radius, circlePaint)
      // Ascent is negative, so subtracting the mean of ascent and descent moves the baseline down
      // and centres the glyphs vertically. For example, ascent -15 and descent 4 put the baseline
      // at centerY + 5.5.
      canvas.drawText(it, centerX, centerY - (textPaint.fontMetrics.ascent+ textPaint.fontMetrics.descent) / 2f, textPaint)
      ImageProvider.fromBitmap(bitmap)
    }
  )

  init {
    val resources = context.getResources()
    // Gives a 16sp text size, so the badge follows the user's font scale.
    textPaint.textSize = resources.displayMetrics.scaledDensity * 16
    textPaint.textAlign = Align.CENTER
    textPaint.style = Paint.Style.FILL
    textPaint.isAntiAlias = true
    textPaint.color = context.getColor2(R.color.white)

    circlePaint.isAntiAlias = true
    circlePaint.color = context.getColor2(R.color.accent)
  }
}
