/*
 * Builds the phone one-time-code confirmation screen as a Splitties Ui and keeps it in sync with
 * AuthPhoneOtpViewModel. One ContourLayout root holds two overlapping pairs: a toolbar with the
 * code-entry content, and a toolbar with an error panel. Only one pair is visible at a time. User
 * actions flow out as view model calls: code edits go to onOtpChanged, back and "understood" go to
 * onBackPressed, and resend goes to resendOtp. State flows back in through the init block, which
 * hides the error pair and then reacts separately to each State field that changes.
 */
package ru.ralvodex.mozen.auth.phone.otp.screen

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.connect.diff as onChange
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.auth.phone.otp.screen.view.OtpInputView
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.DateTimeFormattersKt.minuteSecondFormatter
import ru.ralvodex.mozen.ui.core.style.applyStyleOption10
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.showAsyncFailure
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenToolbar

import org.threeten.bp.LocalTime

import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

/**
 * ctx must actually be an Activity, because the content toolbar's back handler casts it to one.
 */
class AuthPhoneOtpControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: AuthPhoneOtpViewModel
) : Ui {

  /**
   * Stays GONE from init until errorContentAvailable becomes true.
   */
  internal val errorToolbar = view(::MozenToolbar)
  internal val contentToolbar = view(::MozenToolbar).apply {
    setOnBackClick {
      (ctx as Activity).hideKeyboard()
      viewModel.onBackPressed()
    }
  }

  /**
   * The fixed text only shows until the first state update, since state.description then replaces
   * it on every change.
   */
  private val description = ctx.textView {
    applyStyleOption7()
    setPrimaryTextColor()
    text = "Введите код из смс"
  }

  /**
   * Every edit, whether the code is partial or complete, is forwarded to onOtpChanged.
   */
  private val otpInput = OtpInputView(ctx).apply {
    setChangeListener { code ->
      viewModel.onOtpChanged(code)
    }
  }
  /**
   * Starts with no text and no click listener; both are set by the otpRetryCoolDown handler on the
   * first state update.
   */
  private val resendButton = ctx.textView {
    applyStyleOption4()
    setSecondaryTextColor()
    setSelectableBackground()
    gravity = Gravity.CENTER
  }
  /**
   * Column of icon, title, description and "understood" button. It is wrapped in a scroll view
   * with isFillViewport so the white background reaches the bottom even when the column is short.
   */
  private val errorContent = run {
    val title = ctx.textView {
      setText(
        R.string.otp_error_title
      )
      gravity = Gravity.CENTER_HORIZONTAL
      applyStyleOption5()
      setPrimaryTextColor()
    }

    val description = ctx.textView {
      setText(
        R.string.otp_error_description
      )
      gravity = Gravity.CENTER_HORIZONTAL
      applyStyleOption10()
      setPrimaryTextColor()
    }

    val understood = ctx.textView {
      setText(R.string.action_understood)
      gravity = Gravity.CENTER
      applyStyleOption9()
      setAccentTextColor()
      setSelectableBackground()
      // Dismissing the error goes through onBackPressed, just like the content toolbar's back
      // action.
      setOnClickListener { viewModel.onBackPressed() }
    }

    val errorIcon = ctx.imageView {
      setImageResource(
        R.drawable.ic_error_59x62
      )
      imageTintList = context.getColorStateListCompat(R.color.ui_technical)
      scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
    ctx.verticalLayout {
      setBackgroundResource(
        R.drawable.bg_white
      )
      // Only horizontal padding is set; top and bottom keep their current values.
      setPadding(
        dip(16),
        paddingTop,
        dip(16),
        paddingBottom
      )
      addView(
        errorIcon, LinearLayout.LayoutParams(matchParent, wrapContent).apply {
          topMargin = dip(112)
        }
      )
      addView(
        title, lParams(width = matchParent) {
          topMargin = dip(8)
        }
      )

      addView(
        description, lParams(width = matchParent) {
          topMargin = dip(12)
        }
      )

      addView(
        understood, lParams(matchParent, wrapContent) {
          topMargin = dip(24)
        }
      )
    }.wrapInNestedScrollView { isFillViewport = true }
  }

  /**
   * Column of title, description, code input and a fixed 56dp resend row, scrollable the same way
   * as the error panel.
   */
  private val content = run {
    val title = ctx.textView {
      applyStyleOption12()
      setPrimaryTextColor()
      text = "Проверочный код"
      gravity = Gravity.CENTER_HORIZONTAL
    }

    ctx.verticalLayout {
      setBackgroundResource(
        R.drawable.bg_white_rounded_top_16dp
      )
      setPadding(
        dip(16),
        paddingTop,
        dip(16),
        paddingBottom
      )
      addView(
        title,
        lParams(width = matchParent) {
          topMargin = dip(24)
        }
      )
      addView(
        description,
        lParams(width = matchParent) {
          topMargin = dip(8)
        }
      )
      addView(
        otpInput,
        lParams(width = matchParent) {
          topMargin = dip(24)
        }
      )
      addView(
        resendButton,
        lParams(width = matchParent, height = dip(56)) {
          topMargin = dip(8)
        }
      )
    }.wrapInNestedScrollView { isFillViewport = true }
  }

  /**
   * Both toolbars are pinned to the same top padding, and each body spans from its own toolbar's
   * bottom to the parent's bottom. The pairs overlap, so visibility alone decides which one is
   * seen.
   */
  override val root = view(::ContourLayout) {
    errorToolbar.layoutBy(
      x = matchParentX(),
      y = topTo { YInt(parent.padding().top) }
    )

    contentToolbar.layoutBy(
      x = matchParentX(),
      y = topTo { YInt(parent.padding().top) }
    )
    content.layoutBy(
      x = matchParentX(),
      y = topTo { contentToolbar.bottom() }.bottomTo { parent.bottom() }
    )
    errorContent.layoutBy(
      x = matchParentX(),
      y = topTo { errorToolbar.bottom() }.bottomTo { parent.bottom() }
    )
  }

  init {
    // Hidden before observing starts, so the input screen is what shows first.
    errorContent.visibility = View.GONE
    errorToolbar.visibility = View.GONE

    viewModel.stateFlow
      .observe(root) {
        onChange(AuthPhoneOtpViewModel.State::description) { state ->
          description.text = state.description
        }

        onChange(
          AuthPhoneOtpViewModel.State::confirmOtpState
        ) { state ->
          val async = state.confirmOtpState
          // The input's loading state follows confirmOtpState. On a Fail, the typed code is
          // cleared and every digit cell gets its default background back, so a fresh code can be
          // entered; the failure is then shown on root.
          otpInput.setLoading(async.isLoading())
          if (async is Async.Fail<*>) {
            otpInput.inputField.text.clear()
            otpInput.digitViews.forEach {
              it.setBackgroundResource(otpInput.defaultBackgroundRes)
            }
            root.showAsyncFailure(async)
          }
        }

        onChange(
          AuthPhoneOtpViewModel.State::otpRetryCoolDown
        ) { state ->
          val coolDown = state.otpRetryCoolDown
          // A cooldown of zero or less enables resending with accent text. Otherwise coolDown is
          // used as the seconds of a time just after midnight, for example 45 gives 00:00:45,
          // which minuteSecondFormatter then formats.
          if (coolDown <= 0) {
            resendButton.setText(R.string.otp_get_code)
            resendButton.setAccentTextColor()
            resendButton.setOnClickListener { viewModel.resendOtp() }
          } else {
            val seconds = minuteSecondFormatter.format(LocalTime.of(0, 0, coolDown))
            val waitString = ctx.resources.getString(R.string.otp_wait_repeat)
            resendButton.text = "$waitString $seconds"
            resendButton.setSecondaryTextColor()
            // Removing the listener means taps during the cooldown no longer reach resendOtp.
            resendButton.setOnClickListener(null)
          }
        }

        // Once the error screen is available, it replaces the input screen for good
        onChange(
          AuthPhoneOtpViewModel.State::errorContentAvailable
        ) { state ->
          if (state.errorContentAvailable) {
            contentToolbar.visibility = View.GONE
            content.visibility = View.GONE
            errorToolbar.visibility = View.VISIBLE
            errorContent.visibility = View.VISIBLE
          }
        }

        onChange(
          AuthPhoneOtpViewModel.State::isInvalidOtp
        ) { state ->
          if (state.isInvalidOtp) {
            // Only a change to true moves focus back to the input; a change to false does nothing.
            otpInput.requestInputFocus()
          }
        }

        onChange(
          AuthPhoneOtpViewModel.State::description
        ) { state ->
          val visibility = if (state.description.isNotEmpty()) View.VISIBLE else View.INVISIBLE
          description.visibility = visibility
        }
      }
  }
}
