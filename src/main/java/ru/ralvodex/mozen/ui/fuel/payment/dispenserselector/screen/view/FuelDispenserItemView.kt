/*
 * A centered text tile for one fuel dispenser, with 12dp horizontal padding and a 64dp minimum
 * height. Callers set the label, the lock and gas-availability flags and a click callback. The
 * flags only change the look when updateMargins runs, which also sets 8dp margins on every side.
 * Until then the tile keeps the tertiary style from construction.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.view

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7

class FuelDispenserItemView(context: Context) : AppCompatTextView(context, null) {

  /**
   * This block runs before the property initializers declared below it, so it must not read
   * clickListener, isLocked or isGasAvailable; the click lambda reads clickListener only when the
   * tile is tapped.
   */
  init {
    applyStyleOption7()

    val padding = (12 * context.resources.displayMetrics.density).toInt()
    setPadding(padding, paddingTop, padding, paddingBottom)
    minimumHeight = (64 * context.resources.displayMetrics.density).toInt()
    gravity = Gravity.CENTER
    setOnClickListener { clickListener?.invoke() }
    setStyle(Style.TERTIARY)
  }

  private var clickListener: (() -> Unit)? = null

  private var isLocked: Boolean = false

  private var isGasAvailable: Boolean = true

  private fun setStyle(style: Style) {
    setBackgroundResource(style.backgroundRes)
    setTextColor(context.getColor(style.textColorRes))
    invalidate()
  }

  fun updateMargins() {
    (layoutParams as ViewGroup.MarginLayoutParams).run {
      marginStart = context.dpToPx(8)
      marginEnd = context.dpToPx(8)
      topMargin = context.dpToPx(8)
      bottomMargin = context.dpToPx(8)
      layoutParams = this
    }
    // The accent style applies only to an unlocked dispenser that offers the gas; a locked
    // dispenser or a missing gas both fall back to tertiary.
    if (!isLocked && isGasAvailable) setStyle(FuelDispenserItemView.Style.ACCENT)
    else setStyle(FuelDispenserItemView.Style.TERTIARY)
  }

  fun setClickListener(listener: (() -> Unit)?) {
    clickListener = listener
  }

  fun setIsGasAvailable(isGasAvailable: Boolean) {
    this.isGasAvailable = isGasAvailable
  }

  fun setIsLocked(isLocked: Boolean) {
    this.isLocked = isLocked
  }

  fun setLabel(sequence: CharSequence?) {
    text = sequence
  }

  data class Style(
    val backgroundRes: Int,
    val textColorRes: Int
  ) {

    override fun toString(): String {
      return "Style(bgRes=$backgroundRes, typeTextColor=$textColorRes)"
    }

    companion object {
      val ACCENT: Style = Style(
        backgroundRes = R.drawable.bg_accent_rounded_16dp,
        textColorRes = R.color.text_primary_inverse
      )

      val TERTIARY: Style = Style(
        backgroundRes = R.drawable.bg_tertiary_rounded_16dp,
        textColorRes = R.color.text_tetriary
      )
    }
  }

  companion object {
    const val DEFAULT_INDEX: Int = 0
  }
}
