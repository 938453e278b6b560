/*
 * Builds the withdrawal form screen in code and binds it to WithdrawalFormViewModel. The init
 * block creates each view and wires its clicks to view model calls. It then places the form in a
 * wrap-content ContourLayout inside a nested scroll view, and places that, the toolbar, the bottom
 * button and the overlays in a root ContourLayout. Only after that does it request the initial
 * data and subscribe to stateFlow, passing each slice of state to a separate updater object that
 * receives this instance. showRestrictedReason switches the screen between the full form and one
 * of several restriction panels by toggling view visibility.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import android.content.Context
import android.content.res.ColorStateList
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.github.brarotia.meowflux.connect.diff as select
import com.github.brarotia.meowflux.connect.observe
import com.google.android.material.textfield.TextInputLayout
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.WrappedMozenProgressBar
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM.RestrictReasonUM
import ru.ralvodex.mozen.ui.core.style.applyCaptionStyle
import ru.ralvodex.mozen.ui.core.style.applyHeaderStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor
import ru.ralvodex.mozen.ui.core.util.installMask
import ru.ralvodex.mozen.ui.core.util.matchParentHeight
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.amountinput.AmountInputFieldView
import ru.ralvodex.mozen.ui.withdrawal.common.view.balance.BalanceItemView
import ru.ralvodex.mozen.ui.withdrawal.form.entity.RestrictedReason
import ru.ralvodex.mozen.ui.withdrawal.form.view.amountinput.amountInputField
import ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector.AlfaBannerOnPaymentsView
import ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector.BankSelectorView
import ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector.RequisiteSelectorView
import ru.ralvodex.mozen.ui.withdrawal.form.view.restrictedreason.RestrictedReason as RestrictedReasonView
import splitties.resources.styledColor
import splitties.views.setPadding as applyPadding
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.inflate
import splitties.views.dsl.core.view
import splitties.views.onClick

/**
 * A splitties Ui: callers take root, which is the rootLayout assembled at the end of init, and
 * ctx, which is the activity context that every child view is created with.
 */
class WithdrawalFormControllerUi(
  @ForegroundActivityContext ctx: Context,
  val viewModel: WithdrawalFormViewModel,
) : Ui {
  override val ctx: Context = ctx

  val toolbar: MozenToolbar
  val titleView: TextView
  val sbpRulesView: TextView
  val withdrawalConditionsView: TextView
  val balanceView: BalanceItemView
  val requisiteSelectorView: RequisiteSelectorView
  val phoneInputField: TextInputLayout
  val bankSelectorView: BankSelectorView
  val amountInputView: AmountInputFieldView
  val commissionHintView: TextView
  val continueButton: MozenButton
  val testButton: MozenButton
  val backgroundView: View
  val restrictedReasonView: RestrictedReasonView
  val progressBar: MozenProgressBar
  val wrappedProgressBar: WrappedMozenProgressBar
  val noContentView: NoContentView
  val parkInfoView: TextView

  /**
   * Reads rootLayout each time it is called, so root has a value once init has finished.
   */
  override val root: View
    get() = rootLayout

  val rootLayout: ContourLayout

  /**
   * The order of steps matters. Every view must be assigned before the layouts reference it, and
   * the layouts must exist before the state observer, which is scoped to rootLayout, starts
   * touching views.
   */
  init {
    // Toolbar
    toolbar = ctx.view(::MozenToolbar) {
      setOnBackClick { viewModel.onBackPressed() }
    }

    // Title
    titleView = ctx.view<TextView> {
      setPrimaryTextColor()
      applyHeaderStyle()
      gravity = Gravity.CENTER_VERTICAL
      text = "Заявка на выплату"
      applyPadding(24, 16)
      setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)
    }

    // Starts hidden; no line in this class shows it.
    sbpRulesView = ctx.view<TextView> {
      setText(R.string.sbp_rules)
      isVisible = false
      applyCaptionStyle()
      setTertiaryTextColor()
    }

    withdrawalConditionsView = ctx.view<TextView> {
      setText(R.string.withdrawal_conditions)
      applyCaptionStyle()
      setTertiaryTextColor()
      gravity = Gravity.START or Gravity.CENTER_VERTICAL
      // balanceView is assigned a few lines later, but this lambda runs only on a click, after
      // init has finished, so it always sees the assigned view. Each click flips the conditions
      // section of the balance view.
      onClick { balanceView.conditionsVisible = !balanceView.conditionsVisible }
    }

    // Balance View
    balanceView = ctx.view(::BalanceItemView)

    // A click on the selected requisite opens the view model's requisite selection dialog. The
    // view stays hidden until showRestrictedReason, or an updater, makes it visible.
    requisiteSelectorView = RequisiteSelectorView(ctx).apply {
      onSelectedRequisiteClick = viewModel::showSelectRequisiteDialog
      isVisible = false
    }

    AlfaBannerOnPaymentsView(ctx).apply {
      isVisible = true
      onBannerClick = AlfaBannerClick(this@WithdrawalFormControllerUi)
    }

    phoneInputField = ctx.inflate<TextInputLayout>(R.layout.text_view_layout_view).apply {
      // The !! throws if the inflated layout has no EditText. The id comes from the companion
      // object, so every instance of this screen uses the same id for this field within the
      // process.
      editText!!.id = phoneInputId
      hint = context.getString(R.string.phone_number)
      isVisible = false
      // Only the inner EditText is tinted; the surrounding TextInputLayout keeps its own styling.
      editText?.backgroundTintList = ColorStateList.valueOf(context.getColorCompat(R.color.white))
      editText?.let {
        // Every change reaches setPhone as "+7" and the digits typed so far; the accepted key set
        // also lets the user type the mask's own "+", "(", ")" and space characters.
        it.installMask(
          mask = "{+7} [000] [000] [00] [00]",
          keyListener = DigitsKeyListener.getInstance("0123456789()+ "),
          valueCallback = { value, _ -> viewModel.setPhone(value) },
        )
      }
    }

    // Starts with a placeholder icon and title until a bank is chosen. A click asks the view model
    // to show the bank dialog.
    bankSelectorView = BankSelectorView(ctx).apply {
      onSelectedClick = viewModel::showSelectBankDialog
      isVisible = false
      setIconAndTitle(
        IconRes(R.drawable.ic_bank_24dp, R.color.accent),
        "Выберите банк получателя"
      )
    }

    // The field observes the form's limits and validity through the view model's state.
    amountInputView = amountInputField(viewModel) {}

    commissionHintView = ctx.view<TextView> {
      applyCaptionStyle()
      setSecondaryTextColor()
      gravity = Gravity.CENTER
      text = "Размер комиссии уточним после ввода суммы"
      isVisible = false
    }

    continueButton = ctx.view(::MozenButton) {
      text = "Продолжить"
      onClick { viewModel.continueClicked() }
      isVisible = false
    }

    testButton = ctx.view(::MozenButton) {
      text = "Тест"
      onClick { viewModel.addCard() }
      isVisible = false
    }

    // Background view
    backgroundView = ctx.view(::View) {
      setBackgroundColor(styledColor(R.attr.backgroundSecondary))
    }

    restrictedReasonView = RestrictedReasonView(ctx).apply {
      isVisible = false
    }

    progressBar = ctx.view(::MozenProgressBar) {
      isVisible = false
    }

    wrappedProgressBar = ctx.view(::WrappedMozenProgressBar) {
      isVisible = false
    }

    noContentView = ctx.view(::NoContentView) {
      isVisible = false
      // Retrying from the empty state repeats the same initial load that init starts.
      onRefreshClick = { viewModel.fetchInitialData() }
    }

    parkInfoView = ctx.view<TextView> {
      applyCaptionStyle()
      setSecondaryTextColor()
      isVisible = true
      text =
        "Вы работаете в этом парке в качестве ИП, поэтому вывод средств возможен только на расчетный счет ИП начинающийся с 40802"
    }

    // Children are stacked by top anchors, each 16dp below the one above. progressBar and
    // requisiteSelectorView share the slot under the balance. parkInfoView, sbpRulesView and
    // phoneInputField all share the slot under the requisite selector, so they overlap whenever
    // more than one is visible.
    val scrollableContent = ctx.view(::ContourLayout) {
      clipChildren = false
      titleView.layoutBy(matchParentWidth(), topTo { parent.top() })
      withdrawalConditionsView.layoutBy(matchParentWidth(16), topTo { titleView.bottom() + 16.ydip })
      balanceView.layoutBy(matchParentWidth(16), topTo { withdrawalConditionsView.bottom() + 16.ydip })
      progressBar.layoutBy(centerHorizontallyTo { parent.centerX() }, topTo { balanceView.bottom() + 16.ydip })
      requisiteSelectorView.layoutBy(matchParentWidth(16), topTo { balanceView.bottom() + 16.ydip })
      parkInfoView.layoutBy(matchParentWidth(16), topTo { requisiteSelectorView.bottom() + 16.ydip })
      sbpRulesView.layoutBy(
        matchParentWidth(16),
        topTo {
          requisiteSelectorView.bottom() + 16.ydip
        }
      )
      phoneInputField.layoutBy(matchParentWidth(16), topTo { requisiteSelectorView.bottom() + 16.ydip })
      // The bank selector and the amount field follow the phone field's bottom, so their position
      // depends on the phone field's height even when it is hidden.
      bankSelectorView.layoutBy(matchParentWidth(16), topTo { phoneInputField.bottom() + 16.ydip })
      amountInputView.layoutBy(matchParentWidth(16), topTo { bankSelectorView.bottom() + 16.ydip })

      // Wrap-content height lets the nested scroll view scroll a tall form. isFillViewport then
      // stretches a short form to the viewport height.
      contourHeightWrapContent()
    }.wrapInNestedScrollView { isFillViewport = true }

    rootLayout = ctx.view(::ContourLayout) {
      setBackgroundColor(styledColor(R.attr.backgroundSecondary))
      toolbar.layoutBy(matchParentWidth(), topTo { parent.top() })
      // Laid out before the scroll content, so it draws beneath it from the toolbar to the bottom;
      // the form, the bottom views and the overlays then draw above this background.
      backgroundView.layoutBy(matchParentWidth(), topTo { toolbar.bottom() }.bottomTo { parent.bottom() })
      // The bottom edge chains upward from the root's bottom. The button sits 16dp above it, the
      // hint 8dp above the button, and the scroll area ends 8dp above the hint. The scroll area's
      // height is therefore the space under the toolbar minus 16dp, the button height, 8dp, the
      // hint height and 8dp.
      scrollableContent.layoutBy(
        matchParentWidth(),
        topTo { toolbar.bottom() }.bottomTo { commissionHintView.top() - 8.ydip }
      )
      commissionHintView.layoutBy(matchParentWidth(16), bottomTo { continueButton.top() - 8.ydip })
      continueButton.layoutBy(matchParentWidth(), bottomTo { parent.bottom() - 16.ydip })
      // Anchored to the root bottom over the button area, where it takes the place of the button
      // that the restriction branches hide.
      restrictedReasonView.layoutBy(matchParentWidth(), bottomTo { parent.bottom() })
      // Spans the full width and everything below the toolbar, so while it is visible it covers
      // the form but not the back button.
      wrappedProgressBar.layoutBy(
        leftTo { parent.left() }.rightTo { parent.right() },
        topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
      )
      // Laid out last and matching the whole root, so when visible it draws over everything,
      // including the toolbar.
      noContentView.layoutBy(matchParentWidth(), matchParentHeight())
    }

    // The load is requested before the subscription starts. The observer then renders whatever
    // state is current and every later change.
    viewModel.fetchInitialData()
    viewModel.stateFlow.observe(rootLayout) {
      // Runs when the selected requisite or the phone number changes. Both updaters get the same
      // state, with the requisite update first and the phone requisite update second.
      select({ it.selectedRequisite }, { it.phoneNumber }) { state ->
        RequisiteUpdater(this@WithdrawalFormControllerUi).invoke(state)
        PhoneRequisiteUpdater(this@WithdrawalFormControllerUi).invoke(state)
      }
      select({ it.balance }) { state -> BalanceStateRenderer(this@WithdrawalFormControllerUi).invoke(state) }
      // The amount's validity and its value are read together, so that a change to either one
      // re-evaluates the continue button.
      select({ it.isWithdrawalAmountValid }, { it.withdrawalAmount }) { state ->
        ContinueButtonEnabler(this@WithdrawalFormControllerUi).invoke(state)
      }
      select({ it.fee }, { it.fetchFeeState }) { state ->
        ContinueButtonUpdater(this@WithdrawalFormControllerUi).invoke(state)
      }
      select({ it.tinkoffState }) { state -> TinkoffStateUpdater(this@WithdrawalFormControllerUi).invoke(state) }
      select({ it.withdrawalState }) { state ->
        WithdrawalStateUpdater(this@WithdrawalFormControllerUi).invoke(state)
      }
      // Applied directly because it is a single flag. Note that testButton is not placed in either
      // layout here.
      select({ it.testButtonVisible }) { state -> testButton.isVisible = state.testButtonVisible }
      select({ it.phoneNumber }) { state ->
        if (phoneInputField.editText?.text?.toString() != state.phoneNumber.number) {
          phoneInputField.editText?.setText(state.phoneNumber.number)
        }
      }
      select({ it.isIndividualEntrepreneur }) { state ->
        IndividualEntrepreneurUpdater(this@WithdrawalFormControllerUi).invoke(state)
      }
      select({ it.selectedBank }) { state -> SelectedBankUpdater(this@WithdrawalFormControllerUi).invoke(state) }
      // Runs on every state emission without a key, so the visibility of the whole form is
      // recomputed from the loaded content, the balance and the selection each time.
      select { state -> RestrictedReasonUpdater(this@WithdrawalFormControllerUi).invoke(state, state) }
    }
  }

  /**
   * Called by the updaters to pick the screen mode. Every call first hides the progress bar and
   * stops the balance shimmer. Each branch sets only the views it names, and the rest keep their
   * previous visibility. For example, the null branch leaves phoneInputField and bankSelectorView
   * untouched.
   */
  fun showRestrictedReason(restrictedReason: RestrictedReason?, showSbp: Boolean) {
    progressBar.isVisible = false
    balanceView.showShimmer = false
    when (restrictedReason) {
      // No restriction means the full form, with the empty state and the restriction panel hidden.
      null -> {
        balanceView.isVisible = true
        requisiteSelectorView.isVisible = true
        amountInputView.isVisible = true
        commissionHintView.isVisible = true
        continueButton.isVisible = true
        noContentView.isVisible = false
        restrictedReasonView.isVisible = false
      }
      is RestrictedReason.AddCardExpireDate -> {
        restrictedReasonView.isVisible = true
        amountInputView.isVisible = false
        continueButton.isVisible = false
        commissionHintView.isVisible = false
        requisiteSelectorView.isVisible = true
        // The action captures the requisite id now and runs only when the button is clicked.
        val onSetExpireDateClick = AddCardExpireDateErrorAction(this@WithdrawalFormControllerUi, restrictedReason.requisiteId)
        // The panel is reused across branches, so each branch that fills it by hand must set the
        // visibility of the title, description, button and divider itself.
        restrictedReasonView.titleView.isVisible = false
        val descriptionView = restrictedReasonView.descriptionView
        descriptionView.isVisible = true
        val actionButton = restrictedReasonView.withdrawButton
        actionButton.isVisible = true
        restrictedReasonView.divider.isVisible = false
        descriptionView.text = "Добавьте информацию о сроке действия карты, чтобы вывести деньги."
        actionButton.text = "Указать срок действия"
        actionButton.setOnClickListener { onSetExpireDateClick() }
      }
      is RestrictedReason.BalanceWithdrawalRestricted -> {
        restrictedReasonView.isVisible = true
        amountInputView.isVisible = false
        continueButton.isVisible = false
        commissionHintView.isVisible = false
        // The requisite selector is hidden here because the restriction applies to the whole
        // balance, not to a chosen requisite.
        requisiteSelectorView.isVisible = false
        val restrictReasonUM = restrictedReason.reason
        // Two reason types show only their text. Both NoContract types also add a button labelled
        // with their buttonText: one opens the restriction's URL, and the other contacts the park.
        when (restrictReasonUM) {
          is RestrictReasonUM.RestrictedForAccount -> restrictedReasonView.showDefaultError(
            restrictReasonUM.reason, null, null
          )
          is RestrictReasonUM.Unknown -> restrictedReasonView.showDefaultError(
            restrictReasonUM.reason, null, null
          )
          is RestrictReasonUM.NoContract.EDGVR ->
            restrictedReasonView.showDefaultError(
              errorDescription = restrictReasonUM.reason,
              errorActionTitle = restrictReasonUM.buttonText
            ) { OpenRestrictionUrlAction(this@WithdrawalFormControllerUi, restrictReasonUM).invoke() }
          is RestrictReasonUM.NoContract.NOEDGVR ->
            restrictedReasonView.showDefaultError(
              errorDescription = restrictReasonUM.reason,
              errorActionTitle = restrictReasonUM.buttonText
            ) { ParkContactAction(this@WithdrawalFormControllerUi).invoke() }
        }
      }
      is RestrictedReason.NoRequisite -> {
        restrictedReasonView.isVisible = true
        amountInputView.isVisible = false
        continueButton.isVisible = false
        commissionHintView.isVisible = false
        requisiteSelectorView.isVisible = false
        val isIndividualEntrepreneur = restrictedReason.isIndividualEntrepreneur
        // The panel content depends on the missing requisite type. The Card and BankAccount cases
        // fill it only when the driver is not an individual entrepreneur; otherwise nothing inside
        // the panel is changed here.
        when (restrictedReason.requisiteType) {
          RequisiteType.TinkoffBinding -> {
            val onAddBankAccountClick = AddBankAccountAction(this@WithdrawalFormControllerUi)
            restrictedReasonView.titleView.isVisible = false
            val descriptionView = restrictedReasonView.descriptionView
            descriptionView.isVisible = true
            val actionButton = restrictedReasonView.withdrawButton
            actionButton.isVisible = true
            restrictedReasonView.divider.isVisible = false
            descriptionView.setText(R.string.withdrawal_error_no_bank_account_description)
            actionButton.setText(R.string.withdrawal_error_no_bank_account_button)
            actionButton.setOnClickListener { onAddBankAccountClick() }
          }
          // showSbp decides whether the phone withdrawal button is offered next to the add-card
          // action.
          RequisiteType.Card -> if (!isIndividualEntrepreneur) {
            restrictedReasonView.showNoCardError(
              isShowPhoneButton = showSbp,
              onCardClick = AddCardAction(this@WithdrawalFormControllerUi),
              onPhoneClick = SelectPhoneWithdrawalAction(this@WithdrawalFormControllerUi)
            )
          }
          // Uses the same no-card panel, but its main action adds a bank account instead of a
          // card.
          RequisiteType.BankAccount -> if (!isIndividualEntrepreneur) {
            restrictedReasonView.showNoCardError(
              isShowPhoneButton = showSbp,
              onCardClick = AddBankAccountAction(this@WithdrawalFormControllerUi),
              onPhoneClick = SelectPhoneWithdrawalAction(this@WithdrawalFormControllerUi)
            )
          }
        }
      }
      is RestrictedReason.NonResident -> {
        restrictedReasonView.isVisible = true
        amountInputView.isVisible = false
        continueButton.isVisible = false
        commissionHintView.isVisible = false
        // Keeps the requisite selector visible, with a title, description and divider and no
        // action button, so this state cannot be resolved from the panel.
        requisiteSelectorView.isVisible = true
        val titleView = restrictedReasonView.titleView
        titleView.isVisible = true
        val descriptionView = restrictedReasonView.descriptionView
        descriptionView.isVisible = true
        restrictedReasonView.withdrawButton.isVisible = false
        restrictedReasonView.divider.isVisible = true
        titleView.setText(R.string.withdrawal_error_non_resident_disabled_title)
        descriptionView.setText(R.string.withdrawal_error_non_resident_disabled_description)
      }
      is RestrictedReason.ByPhoneNumber -> {
        // The phone withdrawal mode shows the form plus the phone field and bank selector. Unlike
        // the null branch, it does not change commissionHintView.
        balanceView.isVisible = true
        requisiteSelectorView.isVisible = true
        amountInputView.isVisible = true
        phoneInputField.isVisible = true
        bankSelectorView.isVisible = true
        continueButton.isVisible = true
        noContentView.isVisible = false
        restrictedReasonView.isVisible = false
      }
    }
  }

  companion object {
    /**
     * Generated once, when the companion object is first initialised, and shared by every instance
     * of this class.
     */
    val phoneInputId = View.generateViewId()
  }
}
