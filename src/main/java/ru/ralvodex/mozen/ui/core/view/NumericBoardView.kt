/*
 * Builds a PIN-style keypad of twelve cells laid out with ContourLayout in three columns and four
 * rows, and forwards taps through the public listener properties. Digit cells report their
 * character, the text cell calls onActionClickListener, and the image cell calls the fingerprint
 * or backspace listener depending on the value of primaryAction at tap time.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.widget.ImageViewCompat

import com.airbnb.paris.extensions.style
import com.squareup.contour.ContourLayout

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.applyStyleOption8

import splitties.resources.styledColor
import splitties.resources.styledColorSL
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.onClick

/**
 * Numeric keypad laid out as a 3x4 grid: digits 1-9, then the secondary action,
 * 0 and the primary action button.
 * The view matches its parent's width; its height ends 8dp below the last row.
 */
class NumericBoardView(context: Context) : ContourLayout(context) {

  var onDigitClickListener: ((Char) -> Unit)? = null
  var onBackspaceClickListener: (() -> Unit)? = null
  var onFingerprintClickListener: (() -> Unit)? = null
  var onActionClickListener: (() -> Unit)? = null

  /**
   * Changing the action swaps the icon at once, and taps read this field when they happen, so the
   * click handler needs no re-binding.
   */
  var primaryAction: PrimaryAction = PrimaryAction.NONE
    set(action) {
      field = action
      primaryActionButton.setImageResource(action.iconRes)
    }

  var secondaryActionText: CharSequence?
    get() = secondaryActionView.text
    set(text) {
      secondaryActionView.text = text
    }

  /**
   * Declared before boardButtons, whose initializer puts this view and secondaryActionView into
   * its list; property initializers run top to bottom, so moving these below would give the list
   * null entries.
   */
  private val primaryActionButton = imageView {
    scaleType = ImageView.ScaleType.CENTER
    ImageViewCompat.setImageTintList(this, styledColorSL(R.attr.colorOnBackground))
    setImageResource(R.drawable.ic_backspace_selector)
    onClick {
      when (primaryAction) {
        PrimaryAction.FINGERPRINT -> onFingerprintClickListener?.invoke()
        PrimaryAction.BACKSPACE -> onBackspaceClickListener?.invoke()
        // With NONE the button stays clickable but a tap calls no listener.
        PrimaryAction.NONE -> Unit
      }
    }
  }

  private val secondaryActionView = textView {
    applyStyleOption8()
    setTextColor(styledColor(R.attr.colorOnBackground))
    gravity = Gravity.CENTER
    // INVISIBLE rather than GONE keeps the cell placed in the grid while it takes no taps, until
    // setSecondaryActionVisible(true).
    visibility = View.INVISIBLE
    text = "Выход"
    onClick { onActionClickListener?.invoke() }
  }

  // Digits 1-9, then the secondary action, 0 and the primary action button
  private val boardButtons: ArrayList<View> = (1..10)
      .map {
        // The tenth mapped value becomes 0, so the list reads 1 to 9 and then 0.
        val digit = if (it < 10) it else 0
        textView {
          style(TextStyle.montserratRegular40_58)
          setTextColor(styledColor(R.attr.colorOnBackground))
          gravity = Gravity.CENTER
          text = digit.toString()
          // Passes a single character, '0' to '9'.
          onClick { onDigitClickListener?.invoke(digit.toString().first()) }
        }
      }
      .let { digitButtons ->
        ArrayList<View>().apply {
          addAll(digitButtons)
          // Inserting at index 9 pushes the 0 cell to index 10, and the primary button lands at
          // index 11, giving the bottom row its order.
          add(9, secondaryActionView)
          add(primaryActionButton)
        }
      }

  init {
    for ((index, view) in boardButtons.withIndex()) {
      // 1-based position in the grid
      val n = index + 1
      // Set column
      val x = when {
        // Positions 1, 4, 7 and 10 form the left column and 3, 6, 9 and 12 the right one; the rest
        // are centred.
        n in 1..10 step 3 -> leftTo { parent.left() + 16.xdip }
        n in 3..12 step 3 -> rightTo { parent.right() - 16.xdip }
        else -> centerHorizontallyTo { parent.centerX() }
      }.widthOf { 72.xdip }
      // Set row
      val y = if (n in 1 until 4) {
        topTo { parent.top() + 24.ydip }
      } else {
        // Each cell below the first row hangs from the cell three positions earlier, the one
        // directly above it; for example index 10 (digit 0) sits under index 7 (digit 8).
        topTo { boardButtons[index - 3].bottom() }
      }.heightOf { 72.ydip }
      view.layoutBy(x, y)
    }
    contourWidthMatchParent()
    // Four 72dp rows after a 24dp top margin end at 312dp, so the view is 320dp tall.
    contourHeightOf { boardButtons.last().bottom() + 8.ydip }
  }

  override fun setEnabled(enabled: Boolean) {
    // Applies to all twelve cells, the action views included.
    boardButtons.forEach { it.isEnabled = enabled }
  }

  fun setSecondaryActionVisible(visible: Boolean) {
    secondaryActionView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
  }

  enum class PrimaryAction(
      @DrawableRes
      val iconRes: Int
  ) {

    FINGERPRINT(R.drawable.ic_fingerprint_32dp),
    BACKSPACE(R.drawable.ic_backspace_selector),
    NONE(0)
  }
}
