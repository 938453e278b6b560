/*
 * Checks ContourLayout placement with exact pixel results under xhdpi, where 1 xdip or ydip is 2
 * px. measureAndLayout measures at an exact width and lays the layout out at the origin, so every
 * frame is in the layout's coordinates.
 */
package com.squareup.contour

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.View.MeasureSpec
import com.squareup.contour.errors.CircularReferenceDetected
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "xhdpi")
class ContourLayoutTest {

  private val context: Context = RuntimeEnvironment.getApplication()

  // Wants 30 x 12 px, as a text of that size would.
  private class Box(context: Context) : View(context) {
    override fun onMeasure(widthSpec: Int, heightSpec: Int) =
      setMeasuredDimension(resolveSize(30, widthSpec), resolveSize(12, heightSpec))
  }

  private fun View.frame() = Rect(left, top, right, bottom)

  private fun ContourLayout.measureAndLayout(width: Int, heightSpec: Int) {
    measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec)
    layout(0, 0, measuredWidth, measuredHeight)
  }

  @Test
  fun placesChildrenAgainstTheParentAndEachOther() {
    val icon = View(context)
    val title = Box(context)
    val badge = Box(context)
    val button = View(context)
    val layout = object : ContourLayout(context) {
      init {
        setPadding(8, 6, 4, 2)
        icon.layoutBy(
          leftTo { parent.left() + 10.xdip }.widthOf { 20.xdip },
          topTo { parent.top() }.heightOf { 20.ydip }
        )
        title.layoutBy(
          leftTo { icon.right() + 4.xdip }.rightTo { parent.right() },
          centerVerticallyTo { icon.centerY() }
        )
        badge.layoutBy(
          rightTo { parent.right() }.widthOf(SizeMode.AtMost) { 100.xdip },
          topTo { title.bottom() }
        )
        button.layoutBy(matchParentX(), bottomTo { parent.bottom() } heightOf { 10.ydip })
      }
    }

    layout.measureAndLayout(300, MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))

    // parent.left() and parent.top() already include the padding: left is 8 + 20 = 28, top is 6,
    // and the icon is a 40 px square.
    assertEquals(Rect(28, 6, 68, 46), icon.frame())
    // Left is 68 + 8 = 76 and right is 300 − 4 = 296; the Box's 12 px are centred on the icon's
    // centre at 26, giving 20 to 32.
    assertEquals(Rect(76, 20, 296, 32), title.frame())
    // AtMost caps the width at 200 px, so the Box keeps its 30 px and ends at 296; its top is the
    // title's bottom, 32.
    assertEquals(Rect(266, 32, 296, 44), badge.frame())
    // bottom is 200 − 2 = 198 and 10 ydip is 20 px; matchParentX spans the padded width from 8 to
    // 296.
    assertEquals(Rect(8, 178, 296, 198), button.frame())
  }

  @Test
  fun sizesItselfToContent() {
    val box = Box(context)
    val layout = object : ContourLayout(context) {
      init {
        setPadding(0, 0, 0, 5)
        box.layoutBy(leftTo { parent.left() }, topTo { parent.top() + 10.ydip })
        contourHeightOf { box.bottom() + 4.ydip }
      }
    }
    layout.measureAndLayout(100, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
    // The box runs from 20 to 32 and the lambda adds 8 px; the bottom padding of 5 is not added.
    assertEquals(20 + 12 + 8, layout.measuredHeight)

    layout.contourHeightWrapContent()
    layout.measureAndLayout(100, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
    // Wrap content instead adds the bottom padding below the box: 32 + 5.
    assertEquals(20 + 12 + 5, layout.measuredHeight)
    assertEquals(Rect(0, 20, 30, 32), box.frame())
  }

  @Test
  fun detectsACycleOfConstraints() {
    val first = View(context)
    val second = View(context)
    val layout = object : ContourLayout(context) {
      init {
        first.layoutBy(matchParentX(), topTo { second.bottom() }.heightOf { 10.ydip })
        second.layoutBy(matchParentX(), topTo { first.bottom() }.heightOf { 10.ydip })
      }
    }
    // Each view's top needs the other's bottom, so measuring throws instead of resolving a
    // position.
    assertThrows(CircularReferenceDetected::class.java) {
      layout.measureAndLayout(100, MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
    }
  }
}
