/*
 * Shows a four-digit code entry as a row of boxes with an invisible EditText layered over them.
 * The EditText takes every keystroke; each text change is re-rendered into the boxes by setOtp and
 * then passed to the listener. The box for the next digit gets the active background. Tapping the
 * view focuses the field and shows the keyboard after a delay. setLoading locks input and makes
 * the boxes pulse.
 */
package ru.ralvodex.mozen.auth.phone.otp.screen.view

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.postDelayed
import androidx.core.widget.addTextChangedListener

import ru.ralvodex.base.ui.core.util.setMaxLength
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor

import splitties.dimensions.dip
import splitties.views.dsl.core.editText
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class OtpInputView(context: Context) : FrameLayout(context) {

  val defaultBackgroundRes = R.drawable.bg_otp_input_num_default
  private val activeBackgroundRes = R.drawable.bg_otp_input_num_active
  private val errorBackgroundRes = R.drawable.bg_otp_input_num_error

  /**
   * Receives all typing and focus; zero text size, no cursor and no background keep its own text
   * invisible, so only the boxes show it.
   */
  val inputField = editText {
    id = NO_ID

    isFocusableInTouchMode = true
    isFocusable = true
    isClickable = true

    isCursorVisible = false
    background = null
    textSize = 0f

    // Caps the text at the number of boxes, so setOtp never indexes past the last box.
    setMaxLength(OTP_LENGTH)

    inputType = InputType.TYPE_CLASS_NUMBER
  }

  /**
   * Filled in init with one view per code position, in left-to-right order.
   */
  val digitViews: ArrayList<TextView> = ArrayList()

  init {
    repeat(OTP_LENGTH) {
      val digitView = textView {
        id = NO_ID
        gravity = Gravity.CENTER
        applyStyleOption7()
        setPrimaryTextColor()
      }
      digitViews.add(digitView)
    }
    val digitsLayout = view(::LinearLayout) {
      id = NO_ID
      gravity = Gravity.CENTER_HORIZONTAL

      digitViews.forEach {
        addView(it, lParams(dip(48), dip(56)) {
          leftMargin = dip(4)
          rightMargin = dip(4)
        })
      }
    }

    addView(digitsLayout, lParams(width = matchParent, height = matchParent))
    // Added after the digit row, so it is drawn on top and takes touches across the whole area.
    addView(inputField, lParams(width = matchParent, height = matchParent))

    // The text is rendered into the boxes before the listener sees it; a null editable is treated
    // as an empty string.
    inputField.addTextChangedListener(
      afterTextChanged = {
        val editText = it?.toString() ?: ""
        setOtp(editText)
        changeListener?.invoke(editText)
      }
    )

    setOnClickListener {
      requestInputFocus()
    }

    // Draws the empty state at construction: every box has the default background and the first
    // box is active.
    setOtp("")
  }

  /**
   * Resets every box, marks the box at index otp.length as active and then writes one character
   * per box from index 0; for example, "12" fills two boxes and highlights the third, while a full
   * four-digit code leaves no box active.
   */
  private fun setOtp(otp: String) {
    digitViews.forEach {
      it.text = ""
      it.setBackgroundResource(defaultBackgroundRes)
    }
    if (otp.length < OTP_LENGTH) {
      digitViews[otp.length].setBackgroundResource(activeBackgroundRes)
    }
    var index = DEFAULT_INDEX
    for (char in otp) {
      digitViews[index].text = char.toString()
      index++
    }
  }

  /**
   * Stays null until setChangeListener is called; a later call replaces the earlier listener.
   */
  private var changeListener: ((String) -> Unit)? = null

  fun setChangeListener(listener: (String) -> Unit) {
    changeListener = listener
  }

  fun requestInputFocus() {
    inputField.run {
      requestFocus()
      // the keyboard is shown after a delay so the focus change is applied first
      postDelayed(500) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
      }
    }
  }

  /**
   * Disables typing while loading and clears any running animation before giving each box a new
   * pulsing one.
   */
  fun setLoading(isLoading: Boolean) {
    inputField.isEnabled = !isLoading
    if (isLoading) {
      digitViews.forEach { it.clearAnimation() }
      digitViews.forEach { digitView ->
        digitView.animation = AlphaAnimation(1.0f, 0.4f).apply {
          repeatCount = Animation.INFINITE
          repeatMode = Animation.REVERSE
          // Lasts 600 ms in each direction with REVERSE, so one full fade out and back takes 1.2
          // s.
          duration = 600
        }
        digitView.animation.start()
      }
    } else {
      digitViews.forEach { it.clearAnimation() }
    }
  }

  companion object {
    private const val DEFAULT_INDEX = 0
    private const val OTP_LENGTH = 4
  }
}
