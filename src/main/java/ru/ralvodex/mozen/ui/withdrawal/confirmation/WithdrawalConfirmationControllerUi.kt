/*
 * Builds the withdrawal confirmation screen in code and binds it to the view model's state. A
 * toolbar sits on top, with scrollable content below it holding a title, a note section and an
 * info section, and a confirm button pinned near the bottom. The init block observes the view
 * model's stateFlow, and each diff block reruns only when its selected state property changes.
 * Button, toolbar and note clicks call back into the view model.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.showAsyncFailure
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.NoteSection
import ru.ralvodex.mozen.ui.withdrawal.confirmation.view.WithdrawalInfoSection
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

class WithdrawalConfirmationControllerUi(
  @ForegroundActivityContext ctx: Context,
  private val viewModel: WithdrawalConfirmationViewModel
) : Ui {
  /**
   * Declared before the views so the textView DSL call below, which goes through Ui's ctx, finds
   * it set, because property initializers run in declaration order.
   */
  override val ctx: Context = ctx

  override val root: View get() = rootLayout

  private val toolbar = MozenToolbar(ctx).apply {
    setId(View.NO_ID)
    // Back from the toolbar goes through the view model's onBackPressed.
    setOnBackClick { viewModel.onBackPressed() }
  }

  private val titleView: TextView = textView {
    setPrimaryTextColor()
    applyStyleOption4()
    gravity = Gravity.CENTER_VERTICAL
    text = "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0436\u0434\u0435\u043d\u0438\u0435"
    setHeight(dip(48))
  }

  private val noteSection: NoteSection = NoteSection(ctx).apply {
    setId(View.NO_ID)
    title = "\u0412\u0430\u0436\u043d\u043e"
  }

  private val withdrawalInfoSection: WithdrawalInfoSection = WithdrawalInfoSection(ctx).apply {
    setId(View.NO_ID)
  }

  private val confirmButton: MozenButton = MozenButton(ctx).apply {
    setId(View.NO_ID)
    text = "\u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c"
    setOnClickListener { viewModel.confirm() }
  }

  /**
   * The title sits 16dp below the top padding, the note section 8dp below the title, and the info
   * section 16dp below the note and stretched to the parent's bottom.
   */
  private val content = ContourLayout(ctx).apply {
    setId(View.NO_ID)
    setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)

    titleView.layoutBy(
      x = matchParentX(dip(16), dip(16)),
      y = topTo { YInt(parent.padding().top + 16.dip) }
    )

    noteSection.layoutBy(
      x = matchParentX(0, 0),
      y = topTo { titleView.bottom() + 8.dip }
    )

    withdrawalInfoSection.layoutBy(
      x = matchParentX(dip(16), dip(16)),
      y = topTo { noteSection.bottom() + 16.dip }.bottomTo { parent.bottom() }
    )

    // With isFillViewport on the wrapping scroll view, this keeps content at least viewport
    // height, so the info section's bottomTo has room to stretch.
    contourHeightMatchParent()
  }

  private val scrollableContent = content.wrapInNestedScrollView { isFillViewport = true }

  /**
   * Declared after every view it lays out, so none of them is still uninitialized when layoutBy
   * runs.
   */
  private val rootLayout = ContourLayout(ctx).apply {
    setId(View.NO_ID)

    toolbar.layoutBy(
      x = matchParentX(0, 0),
      y = topTo { YInt(parent.padding().top) }
    )

    scrollableContent.layoutBy(
      x = matchParentX(0, 0),
      y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )

    // Button is pinned to the bottom edge over the scrollable content
    confirmButton.layoutBy(
      x = matchParentX(dip(16), dip(16)),
      y = bottomTo { parent.bottom() - 24.dip }
    )
  }

  init {
    // Observation is tied to rootLayout.
    viewModel.stateFlow.observe(rootLayout) {
      diff(WithdrawalConfirmationViewModel.State::withdrawalInfo) { state ->
        withdrawalInfoSection.setParams(state.withdrawalInfo)
      }
      diff(WithdrawalConfirmationViewModel.State::noteType) { state ->
        val noteType = state.noteType ?: return@diff
        noteSection.text = noteType.text
        noteSection.setShowMoreButtonVisible(noteType.highlighted)
        // The handler is replaced on each noteType change and captures that noteType; a null
        // linkUrl makes the click do nothing.
        noteSection.onShowMoreButtonClick = onShowMoreButtonClick@{
          val url = noteType.linkUrl ?: return@onShowMoreButtonClick
          viewModel.urlOpener.openCustomTab(url)
        }
      }
      diff(WithdrawalConfirmationViewModel.State::submittingState) { state ->
        val submitting = state.submittingState
        confirmButton.loading = submitting.isLoading()
        // This runs once per change of submittingState, so one Fail value shows its failure once,
        // and the cast matches the isFail check.
        if (submitting.isFail()) rootLayout.showAsyncFailure(submitting as Async.Fail<*>)
      }
    }
  }
}
