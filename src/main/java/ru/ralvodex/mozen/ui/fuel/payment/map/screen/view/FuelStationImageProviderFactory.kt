/*
 * Builds fuel station marker images keyed by formatted price. In init, FuelStationPoint is
 * measured, laid out and drawn once into markerBitmap. For each non-null price, the ObjectPool
 * lambda takes a mutable copy of that bitmap and writes the price on it, so the base marker stays
 * blank. A null key gives a small plain dot for stations without the selected fuel.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import com.yandex.runtime.image.ImageProvider
import ru.ralvodex.base.ui.core.util.getColor2
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.pool.ObjectPool

class FuelStationImageProviderFactory(
  val context: Context
) {
  /**
   * Taken from the label view so that prices drawn here match its text style.
   */
  private val labelPaint: TextPaint
  private val markerBitmap: Bitmap
  private val circlePaint = Paint()
  val pool: ObjectPool<String?, ImageProvider>
  init {
    val label = FuelStationPoint(context)
    labelPaint = label.labelPaint
    // Measure specs of 0 are UNSPECIFIED, so the view takes its natural size. That size fixes the
    // dimensions of every price marker.
    label.measure(0, 0)
    markerBitmap = Bitmap.createBitmap(label.measuredWidth, label.measuredHeight, ARGB_8888)
    val canvas = Canvas(markerBitmap)
    label.layout(0, 0, label.measuredWidth, label.measuredHeight)
    label.draw(canvas)

    circlePaint.isAntiAlias = true
    circlePaint.color = context.getColor2(R.color.on_surface_dark_primary)

    pool = ObjectPool<String?, ImageProvider>(
      {
        if (it == null) {
          // точка для станции без цены выбранного топлива
          val u = (16 * context.resources.displayMetrics.density).toInt()
          val radius = u / 2f
          val bitmap = Bitmap.createBitmap(u, u, ARGB_8888)
          val canvas = Canvas(bitmap)
          canvas.drawCircle(radius, radius, radius, circlePaint)
          ImageProvider.fromBitmap(bitmap)
        } else {
          val baseLabel = markerBitmap.copy(ARGB_8888, true)
          val canvas = Canvas(baseLabel)
          canvas.drawText(
            it,
            (baseLabel.width - labelPaint.measureText(it)) / 2f,
            24f * context.resources.displayMetrics.density,
            labelPaint
          )
          ImageProvider.fromBitmap(baseLabel)
        }
      }
    )
  }
}
