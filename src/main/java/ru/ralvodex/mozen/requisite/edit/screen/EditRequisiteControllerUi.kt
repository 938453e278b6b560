/*
 * Builds the screen for adding or editing a card or bank account requisite and keeps its views in
 * step with EditRequisiteViewModel. The mode passed in chooses the form, the texts, whether the
 * bank note is shown and whether a delete icon appears. Form callbacks and button clicks go to the
 * view model. The view model's state flow comes back through diff blocks that toggle visibility,
 * progress bars and errors and fill the form. All views are created when the class is constructed,
 * and loading starts at the end of construction.
 */
package ru.ralvodex.mozen.requisite.edit.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.XInt
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.getColorStateList as getColorStateListCompat
import ru.ralvodex.base.ui.core.util.setSelectableBackgroundBorderless
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.requisite.edit.screen.EditRequisiteViewModel.State
import ru.ralvodex.mozen.requisite.edit.screen.view.BankAccountForm
import ru.ralvodex.mozen.requisite.edit.screen.view.CardForm
import ru.ralvodex.mozen.requisite.edit.screen.view.RequisiteForm
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.WrappedMozenProgressBar
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.style.applyStyleOption15
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor
import ru.ralvodex.mozen.ui.core.util.showAsyncFailure
import ru.ralvodex.mozen.ui.core.util.showError
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.NoteSection
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view

class EditRequisiteControllerUi(
  @ForegroundActivityContext
  override val ctx: Context,
  private val viewModel: EditRequisiteViewModel,
  private val mode: EditRequisiteKey.Mode
) : Ui {

  private val toolbar = view(::MozenToolbar) {
    // The back button calls viewModel.onBackPressed().
    setOnBackClick { viewModel.onBackPressed() }
  }

  /**
   * Only the RequisiteEdit mode gets a delete icon; in every other mode this is null and the root
   * layout skips it.
   */
  private val trashIcon = when (mode) {
    is EditRequisiteKey.Mode.RequisiteEdit -> imageView {
      setImageResource(R.drawable.ic_trash_can_24dp)
      imageTintList = context.getColorStateListCompat(R.color.white)
      setSelectableBackgroundBorderless()
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      setOnClickListener { viewModel.deleteRequisite() }
    }
    else -> null
  }

  private val description = textView {
    setPrimaryTextColor()
    applyStyleOption4()
    gravity = Gravity.CENTER_VERTICAL
    // The when is an expression, so it must cover every mode; the four Card and BankAccount
    // Add/Edit cases pick the heading.
    text = when (mode) {
      is EditRequisiteKey.Mode.Card.Edit -> "Изменить карту"
      is EditRequisiteKey.Mode.Card.Add -> "Новая карта"
      is EditRequisiteKey.Mode.BankAccount.Edit -> "Изменить счет"
      is EditRequisiteKey.Mode.BankAccount.Add -> "Новый счет"
    }
  }

  /**
   * The note is always built but is added to the content only in BankAccount modes.
   */
  private val note = view(::NoteSection) {
    onShowMoreButtonClick = viewModel::showBankAccountNote
    title = "Обратите внимание"
    text = "Проверьте внимательно реквизиты банка перед тем как привязать счет. Банк отклонит операцию, если данные указаны ошибочно."
  }

  /**
   * Typed as ViewGroup so it can be added to the layout; submit and state updates later cast it to
   * RequisiteForm, so each form type chosen here must implement that interface or the cast throws
   * ClassCastException.
   */
  private val form: ViewGroup = when (mode) {
    is EditRequisiteKey.Mode.Card -> {
      // The boolean tells the card form whether it is editing an existing card.
      CardForm(
        ctx,
        mode is EditRequisiteKey.Mode.Card.Edit
      ).apply {
        onSubmit = { fields -> viewModel.saveCard(fields) }
        // Bank lookups are keyed by the card BIN here and by the BIC in the bank account branch;
        // removeBankName lets the form clear the looked-up bank.
        getBankNameByBin = { bin -> viewModel.fetchBankIconByBin(bin) }
        removeBankName = { viewModel.removeBankName() }
      }
    }
    is EditRequisiteKey.Mode.BankAccount -> {
      BankAccountForm(ctx).apply {
        onSubmit = { fields -> viewModel.saveBankAccount(fields) }
        getBankNameByBic = { bic -> viewModel.fetchBankIconByBic(bic) }
        removeBankName = { viewModel.removeBankName() }
      }
    }
  }

  private val helpText = textView {
    applyStyleOption15()
    setTertiaryTextColor()
    gravity = Gravity.CENTER_HORIZONTAL
    text = "Мы используем зашифрованное соединение и не передаем данные третьим лицам."
  }

  private val submitButton = view(::MozenButton) {
    text = when (mode) {
      is EditRequisiteKey.Mode.Card.Edit,
      is EditRequisiteKey.Mode.BankAccount.Edit -> "Сохранить"
      is EditRequisiteKey.Mode.Card.Add,
      is EditRequisiteKey.Mode.BankAccount.Add -> "Добавить"
    }
    // The button does not read the fields itself: the form's submit is expected to call onSubmit,
    // which routes to saveCard or saveBankAccount.
    setOnClickListener { (form as RequisiteForm).submit() }
  }

  private val defaultSwitch = view(::SwitchCompat) {
    text = "Использовать по умолчанию"
    // CompoundButton also fires this listener when isChecked is set in code, so restoring a
    // requisite's isDefault also calls setDefault.
    setOnCheckedChangeListener { _, isChecked ->
      viewModel.setDefault(isChecked)
    }
  }

  private val content = verticalLayout {
    setBackgroundResource(R.drawable.bg_top_rounded_corners)
    // Keeps the current start, top and end padding and sets only the bottom padding, to 16dp.
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, dip(16))

    addView(
      description,
      LinearLayout.LayoutParams(MATCH_PARENT, dip(48)).apply {
        leftMargin = dip(16)
        rightMargin = dip(16)
        topMargin = dip(16)
      }
    )

    if (mode is EditRequisiteKey.Mode.BankAccount) {
      addView(
        note,
        LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
          topMargin = dip(8)
        }
      )
    }

    addView(
      form,
      LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        topMargin = dip(16)
      }
    )

    addView(
      helpText,
      LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        leftMargin = dip(16)
        rightMargin = dip(16)
        topMargin = dip(16)
      }
    )
  }.wrapInNestedScrollView { isFillViewport = true }

  private val backgroundStrip = view(::View) {
    setBackgroundResource(R.color.ui_primary)
  }
  private val bottomPanel = view(::View) {
    setBackgroundResource(R.color.white)
  }

  private val progressBar = view(::MozenProgressBar) {
    isVisible = false
  }
  private val wrappedProgressBar = view(::WrappedMozenProgressBar) {
    isVisible = false
  }

  /**
   * The bottom stack is laid out upward from the parent bottom: the button sits 16dp above it, the
   * 56dp switch sits above the button, the white panel starts at the switch, and the 8dp strip
   * sits above the panel. The content is laid out between the toolbar and the strip, so it shrinks
   * by the height of that stack.
   */
  override val root: ContourLayout = view(::ContourLayout) {
    toolbar.layoutBy(
      matchParentX(),
      topTo { YInt(parent.padding().top) }
    )
    if (trashIcon != null) {
      // A 48dp square on the toolbar row at the right edge, drawn over the toolbar.
      trashIcon.layoutBy(
        rightTo { parent.right() }.widthOf { 48.xdip },
        topTo { YInt(parent.padding().top) }.heightOf { 48.ydip }
      )
    }
    content.layoutBy(
      matchParentX(),
      topTo { toolbar.bottom() }.bottomTo { backgroundStrip.top() }
    )
    backgroundStrip.layoutBy(
      matchParentX(),
      bottomTo { bottomPanel.top() }.heightOf { 8.ydip }
    )
    // While the switch is hidden the panel reaches 16dp above its position
    bottomPanel.layoutBy(
      matchParentX(),
      topTo {
        defaultSwitch.top() - (if (defaultSwitch.visibility == View.VISIBLE) 0 else 16).ydip
      }.bottomTo { parent.bottom() }
    )
    defaultSwitch.layoutBy(
      matchParentX(16.dip, 16.dip),
      bottomTo { submitButton.top() }.heightOf { 56.ydip }
    )
    submitButton.layoutBy(
      matchParentX(),
      bottomTo { parent.bottom() - 16.ydip }
    )
    // The vertical center is the parent center pushed down by the toolbar's bottom edge. For
    // example, with a 600px parent and a 56px toolbar, the center lands at y = 356.
    progressBar.layoutBy(
      centerHorizontallyTo { parent.centerX() },
      centerVerticallyTo { parent.centerY() + toolbar.bottom() }
    )
    // Covers everything below the toolbar, so while a delete runs the form is hidden behind it.
    wrappedProgressBar.layoutBy(
      leftTo { XInt(parent.padding().left) }.rightTo { parent.right() },
      topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )
  }

  init {
    // Loading is requested before the observer is attached; the result arrives through stateFlow.
    viewModel.fetchContent(false)

    // Observation is tied to root, and each diff block runs only when its selected state
    // properties change.
    viewModel.stateFlow.observe(root) {
      diff(State::contentState, State::isDefaultVisible) { state ->
        val contentState = state.contentState
        progressBar.isVisible = contentState.isLoading()

        // Loading and failure both hide the form and the bottom controls; only Success shows them.
        val isContentVisible = contentState is Async.Success
        form.isVisible = isContentVisible
        helpText.isVisible = isContentVisible
        submitButton.isVisible = isContentVisible
        backgroundStrip.isVisible = isContentVisible
        submitButton.isVisible = isContentVisible
        bottomPanel.isVisible = isContentVisible
        // The switch needs both loaded content and the isDefaultVisible flag.
        defaultSwitch.isVisible = isContentVisible && state.isDefaultVisible
      }
      diff(State::deleteState) { state ->
        val deleteState = state.deleteState
        wrappedProgressBar.isVisible = deleteState.isLoading()

        // A failed delete shows its error on the root view; the screen stays as it is.
        if (deleteState is Async.Fail) {
          root.showError(deleteState.error)
        }
      }
      diff(State::saveState) { state ->
        val saveState = state.saveState
        // The button shows its own loading state during a save, and a failed save shows its
        // failure on the root.
        submitButton.loading = saveState.isLoading()
        if (saveState.isFail()) {
          root.showAsyncFailure(saveState as Async.Fail)
        }
      }
      // A null requisite leaves the form and the switch as they are.
      diff(State::requisite) { state ->
        state.requisite?.let {
          (form as RequisiteForm).setRequisite(it)
          defaultSwitch.isChecked = it.isDefault
        }
      }
      // Every change to bankIcon is passed to the form as it stands.
      diff(State::bankIcon) { state ->
        (form as RequisiteForm).setBankIcon(state.bankIcon)
      }
    }
  }
}
