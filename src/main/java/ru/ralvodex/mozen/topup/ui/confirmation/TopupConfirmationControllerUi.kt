/*
 * Builds the top-up confirmation screen in code: a fixed toolbar, a scrolling rounded card with
 * title, note, top-up details and agreement text, and a confirm button pinned to the bottom. User
 * actions (back, agreement link, confirm) are passed straight to the view model, and the init
 * block subscribes to its state flow to drive the details section and the button. The fee request
 * gates the button: it stays disabled until the fee state is a success, while the fee and submit
 * states both toggle its loading indicator and report failures on the root layout.
 */
package ru.ralvodex.mozen.topup.ui.confirmation

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View

import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

import com.github.brarotia.meowflux.connect.diff as observe
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.topup.ui.confirmation.view.TopupInfoSection
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.style.applyStyleOption14
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor
import ru.ralvodex.mozen.ui.core.util.showAsyncFailure
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.NoteSection

import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class TopupConfirmationControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: TopupConfirmationViewModel
) : Ui {

  /**
   * A getter lets root be declared before rootLayout; it is only read after construction finishes.
   */
  override val root: View get() = rootLayout

  private val toolbar = view(::MozenToolbar) {
    setOnBackClick { viewModel.onBackPressed() }
  }

  private val title = textView {
    setPrimaryTextColor()
    applyStyleOption4()
    gravity = Gravity.CENTER_VERTICAL
    text = "Подтверждение"
    val heightDp = 48
    // 48 dp is converted to pixels by screen density, so at density 2.0 the title is 96 px tall.
    height = (heightDp * context.resources.displayMetrics.density).toInt()
  }

  private val note = view(::NoteSection) {
    title = "Важно"
    text = ("Обычно срок зачисления денег на баланс - 15 минут. Максимальный срок пополнения баланса может составлять до суток.")
    setShowMoreButtonVisible(false)
  }

  private val agreementText = textView {
    setTertiaryTextColor()
    applyStyleOption14()
    gravity = Gravity.CENTER
    text = buildSpannedString {
      // Bold applies only to the lead-in sentence; the link text appended after it stays plain.
      inSpans(StyleSpan(Typeface.BOLD)) {
        append("Нажимая кнопку \"Подтвердить\", вы подтверждаете, что согласны с условиями ")
      }
      // Captured before the title is appended, so the span starts at the title's first character.
      val linkStart = length
      append("Соглашения об использовании сервиса Примерплат")
      // the link spans the whole 46-character agreement title
      setSpan(
        object : ClickableSpan() {
          override fun onClick(widget: View) {
            viewModel.onAgreementClick()
          }
        },
        linkStart,
        linkStart + 46,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    // Without this movement method the ClickableSpan would not receive taps.
    movementMethod = LinkMovementMethod.getInstance()
  }

  private val infoSection = view(::TopupInfoSection)

  private val confirmButton = view(::MozenButton) {
    text = "Подтвердить"
    // Starts disabled; the fee observer below enables it only once the fee state is a success.
    isEnabled = false
    setOnClickListener { viewModel.proceedTopup() }
  }

  /**
   * Must stay after the child view fields, since property initializers run in declaration order
   * and those references would otherwise still be null here.
   */
  private val rootLayout: ContourLayout = run {
    val content = view(::ContourLayout) {
      setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)
      title.layoutBy(
        matchParentX(dip(16), dip(16)),
        topTo { parent.top() + 16.dip }
      )
      note.layoutBy(
        matchParentX(0, 0),
        topTo { title.bottom() + 8.dip }
      )
      infoSection.layoutBy(
        matchParentX(dip(16), dip(16)),
        topTo { note.bottom() + 16.dip }
      )
      agreementText.layoutBy(
        matchParentX(dip(16), dip(16)),
        topTo { infoSection.bottom() + 30.dip }
      )
      // leaves at least 200px below the agreement text
      heightOf {
        // E.g. with 800 px offered and the agreement text ending at 700 px, the card becomes 900
        // px tall and scrolls inside the viewport.
        YInt(maxOf(it.value, agreementText.bottom().value + 200))
      }
    }.wrapInNestedScrollView {
      // Lets the card stretch to the viewport when its content is shorter, so the rounded
      // background reaches the bottom.
      isFillViewport = true
    }

    view(::ContourLayout) {
      toolbar.layoutBy(
        matchParentX(0, 0),
        topTo { parent.top() }
      )
      content.layoutBy(
        matchParentX(0, 0),
        topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
      )
      // Anchored to the parent bottom rather than to the content, so it stays in place while the
      // card scrolls.
      confirmButton.layoutBy(
        matchParentX(dip(16), dip(16)),
        bottomTo { parent.bottom() - 24.dip }
      )
    }
  }

  /**
   * Placed after rootLayout because observe needs the finished layout.
   */
  init {
    viewModel.stateFlow.observe(rootLayout) {
      // These inner observe calls are the library's diff function imported under that alias, each
      // keyed to one State property.
      observe(TopupConfirmationViewModel.State::feeState) { state ->
        val feeState = state.feeState
        confirmButton.loading = feeState.isLoading()
        confirmButton.isEnabled = feeState.isSuccess()

        if (feeState.isFail()) {
          // The isFail check above makes this cast hold.
          rootLayout.showAsyncFailure(feeState as Async.Fail<*>)
        }
      }

      observe(TopupConfirmationViewModel.State::topupInfoParam) { state ->
        infoSection.setParams(state.topupInfoParam)
      }

      observe(TopupConfirmationViewModel.State::submittingState) { state ->
        val submittingState = state.submittingState
        // The fee block also writes this flag, so the spinner reflects whichever of the two blocks
        // ran last.
        confirmButton.loading = submittingState.isLoading()

        if (submittingState.isFail()) {
          rootLayout.showAsyncFailure(submittingState as Async.Fail<*>)
        }
      }
    }
  }
}
