/*
 * Builds the phone-number screen in code: a toolbar, a scrollable column of texts with a masked
 * phone field, and a submit button in the bottom-right corner. Edits to the field reach the view
 * model through setPhone, and the button calls submitPhone. The init block observes the view
 * model's state flow, scoped to root, and updates the button and field from the isSubmitEnabled
 * and submitState fields.
 */
package ru.ralvodex.mozen.auth.phone.input.screen

import android.content.Context
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.updatePadding

import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.connect.diff as onStateChanged
import com.google.android.material.textfield.TextInputLayout
import com.squareup.contour.ContourLayout

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.auth.phone.input.screen.AuthPhoneInputViewModel.State
import ru.ralvodex.mozen.auth.phone.input.screen.view.PrivacyPolicyDialogController
import ru.ralvodex.mozen.ui.core.BottomSheetEpoxyDialog
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.style.applyBodyStyle
import ru.ralvodex.mozen.ui.core.style.applyCaptionStyle
import ru.ralvodex.mozen.ui.core.style.applyHeadlineStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.installMask
import ru.ralvodex.mozen.ui.core.util.showAsyncFailure
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.view.MozenCircleButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar

import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.linearLayout
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.inflate

class AuthPhoneInputControllerUi(
    @ForegroundActivityContext override val ctx: Context,
    private val viewModel: AuthPhoneInputViewModel,
    private val urlOpener: UrlOpener
) : Ui {

  /**
   * Created unattached; root's layoutBy call places it, and the scroll view's top is anchored to
   * its bottom.
   */
  private val toolbar = view(::MozenToolbar)

  private val phoneInput =
    ctx.inflate<TextInputLayout>(R.layout.text_view_layout_view).apply {
      // The id comes from the companion object, and editText is force-unwrapped, so the inflated
      // layout must contain an EditText or construction throws.
      editText!!.id = editTextId
      hint = context.getString(R.string.phone_number)
      // Each masked change passes the callback's first argument to viewModel.setPhone and ignores
      // the second; the key listener only accepts digits, parentheses, plus and space.
      editText!!.installMask(
        mask = "{+7} [000] [000] [00] [00]",
        valueCallback = { value, _ ->
          viewModel.setPhone(value)
        },
        keyListener = DigitsKeyListener.getInstance("0123456789()+ ")
      )
    }

  /**
   * The click only calls submitPhone; enabled and loading states are set from view-model state in
   * init, not here.
   */
  private val submitButton =
    view(::MozenCircleButton) {
      imageRes = R.drawable.ic_arrow_next_24dp
      setOnClickListener { viewModel.submitPhone() }
    }

  /**
   * Positions are given through layoutBy, and the toolbar is laid out first because the scroll
   * view's top refers to toolbar.bottom().
   */
  override val root = view(::ContourLayout) {
    toolbar.layoutBy(
      x = matchParentX(),
      y = topTo { parent.top() }
    )
    linearLayout {
      orientation = LinearLayout.VERTICAL
      setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)
      updatePadding(left = dip(16), right = dip(16))
      add(textView {
        applyHeadlineStyle()
        setPrimaryTextColor()
        setText(R.string.your_phone_number)
      }, lParams(width = matchParent) {
        topMargin = dip(24)
      })
      add(textView {
        applyBodyStyle()
        setPrimaryTextColor()
        setText(R.string.message_will_be_send_with_otp)
      }, lParams(width = matchParent) {
        topMargin = dip(8)
      })
      add(phoneInput, lParams(width = matchParent) {
        topMargin = dip(24)
      })
      // Each click builds and shows a new bottom-sheet dialog driven by
      // PrivacyPolicyDialogController.
      add(textView {
        applyCaptionStyle()
        setSecondaryTextColor()
        setSelectableBackground()
        setOnClickListener {
          BottomSheetEpoxyDialog.Builder(ctx).setController(PrivacyPolicyDialogController(urlOpener, ctx)).build().show()
        }
        gravity = Gravity.CENTER_HORIZONTAL
        setText(R.string.pressing_next_you_accept_users_agreement)
      }, lParams(width = matchParent) {
        topMargin = dip(16)
      })
    }.wrapInNestedScrollView {
      isFillViewport = true
    }.layoutBy(
      x = matchParentX(),
      y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )
    // Added after the scroll view, so it sits above the scroll content in the bottom-right corner.
    submitButton.layoutBy(
      x = rightTo { parent.right() },
      y = bottomTo { parent.bottom() }
    )
  }

  init {
    // Sets imeOptions to 0, which clears any IME action or flags the inflated layout set.
    phoneInput.editText!!.imeOptions = 0
    viewModel.stateFlow
      .observe(root) {
        // Runs when isSubmitEnabled is selected as changed, so the button follows the view model's
        // validation.
        onStateChanged(State::isSubmitEnabled) { state ->
          submitButton.isEnabled = state.isSubmitEnabled
        }
        // Loading disables the field and shows the button's loading state; on Fail both are
        // re-enabled and root shows the failure. The cast relies on the isFail check passing
        // first.
        onStateChanged(State::submitState) { state ->
          val submitAsync = state.submitState
          phoneInput.isEnabled = !submitAsync.isLoading()
          submitButton.loading = submitAsync.isLoading()
          if (submitAsync.isFail()) root.showAsyncFailure(submitAsync as Async.Fail<*>)
        }
      }
  }

  companion object {
    /**
     * Generated once when the companion initializes, so every instance of this UI gives its field
     * the same id.
     */
    val editTextId = View.generateViewId()
  }
}
