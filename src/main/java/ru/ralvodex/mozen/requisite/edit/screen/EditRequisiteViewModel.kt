/*
 * Drives the screen for adding or editing a card or bank account, keeping all screen data and
 * async statuses in one State. In edit mode it follows the stored requisite, and in every mode it
 * watches all requisites to decide whether the default switch shows. Fetches, saves and deletes go
 * through executor with a State property and a reducer that writes the result back. Successful
 * saves and deletes navigate back.
 */
package ru.ralvodex.mozen.requisite.edit.screen

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.repository.bankname.BankNameRepository
import ru.ralvodex.mozen.repository.profile.ProfileRepository
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository
import ru.ralvodex.mozen.requisite.common.screen.showDeleteBankAccountDialog
import ru.ralvodex.mozen.requisite.common.screen.showDeleteCardDialog
import ru.ralvodex.mozen.requisite.edit.screen.view.BankAccountForm
import ru.ralvodex.mozen.requisite.edit.screen.view.CardForm
import ru.ralvodex.mozen.requisite.routing.edit.EditRequisiteFlow
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.mapper.BankNameMappersKt.toBankNameUM
import ru.ralvodex.mozen.ui.core.dialog.MozenDialog
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

/**
 * Initial State: nothing loaded, the switch hidden and every async status Initial.
 */
class EditRequisiteViewModel(
  coroutineScope: CoroutineScope,
  @ForegroundActivityContext val context: Context,
  resourceReader: ResourceReader,
  val mode: EditRequisiteKey.Mode,
  val urlOpener: UrlOpener,
  val navigator: EditRequisiteFlow.Navigator,
  val requisiteRepository: RequisiteRepository,
  val bankNameRepository: BankNameRepository,
  val profileRepository: ProfileRepository
) : BaseViewModel<EditRequisiteViewModel.State>(
  coroutineScope,
  resourceReader,
  State(
    null,
    null,
    null,
    false,
    Async.Initial,
    Async.Initial,
    Async.Initial,
    Async.Initial
  )
) {

  /**
   * isDefault is null until a requisite arrives or the switch is toggled; saves treat null as
   * false.
   */
  data class State(
    val requisite: Requisite?,
    val bankIcon: IconRes?,
    val isDefault: Boolean?,
    val isDefaultVisible: Boolean,
    val contentState: Async<*>,
    val deleteState: Async<*>,
    val saveState: Async<*>,
    val bankIconState: Async<*>
  ) {
  }

  init {
    // Null for any mode that is not RequisiteEdit, so no stored requisite is observed and the
    // lower visibility threshold applies.
    val requisiteId = (mode as? EditRequisiteKey.Mode.RequisiteEdit)?.requisiteId
    if (requisiteId != null) {
      requisiteRepository
        .observeById(requisiteId)
        .setOnEach { requisite ->
          val isDefault = requisite.isDefault
          val bankIconRes =
            requisite.bankName?.let { toBankNameUM(it).icon }
          // Each emission overwrites isDefault and bankIcon, including values set by setDefault or
          // an icon fetch.
          copy(requisite = requisite, bankIcon = bankIconRes, isDefault = isDefault)
        }
    }

    requisiteRepository.getAll()
      .setOnEach { requisites ->
        val sameType = requisites.count { if (mode is EditRequisiteKey.Mode.Card) it is Requisite.Card else it is Requisite.BankAccount }
        if (requisiteId != null) {
          // Editing: one stored card gives 1 and hides the switch, while two give 2 and show it.
          return@setOnEach copy(isDefaultVisible = sameType >= 2)
        } else {
          // Adding: the switch shows once at least one requisite of this type exists; a count of 0
          // keeps it hidden.
          return@setOnEach copy(isDefaultVisible = sameType >= 1)
        }
      }
  }

  override fun onBackPressed() {
    navigator.navigateBack()
  }

  fun fetchContent(forceRefresh: Boolean) {
    executor(ContentStateRef) { fetchContentTask(forceRefresh) }.execute { ContentUpdate(this, it) }
  }

  fun fetchBankIconByBin(bin: String) {
    // BIN and BIC lookups share bankIconState and bankIcon through BankIconUpdate.
    executor(BankIconStateRef) { bankNameByBinTask(bin) }.execute { BankIconUpdate(this, it) }
  }

  fun fetchBankIconByBic(bic: String) {
    executor(BankIconStateRef) { bankNameByBicTask(bic) }.execute { BankIconUpdate(this, it) }
  }

  /**
   * Clears only the icon; bankIconState keeps its last value.
   */
  fun removeBankName() = setState(RemoveBankNameReducer)

  /**
   * Only changes State; a later save reads the flag from there.
   */
  fun setDefault(isDefault: Boolean) = setState(SetIsDefaultReducer(isDefault))

  fun saveCard(fields: CardForm.Fields) {
    // The task reads isDefault from the State it is given, and saveState tracks progress whatever
    // the outcome.
    executor(SaveStateRef) { state -> saveCardTask(fields, state) }
      .onSuccess(NavigateBackOnSuccess(this))
      .execute { SaveStateUpdate(this, it) }
  }

  fun saveBankAccount(fields: BankAccountForm.Fields) {
    executor(SaveStateRef) { state -> saveBankAccountTask(fields, state) }
      .onSuccess(NavigateBackOnSuccess(this))
      .execute { SaveStateUpdate(this, it) }
  }

  /**
   * Asks first; the delete runs from the dialog's confirm button.
   */
  fun deleteRequisite() {
    // Only the two Edit modes offer deletion; other modes open no dialog.
    when (mode) {
      is EditRequisiteKey.Mode.Card.Edit -> context.showDeleteCardDialog(DeleteCardAction(this, mode.requisiteId))
      is EditRequisiteKey.Mode.BankAccount.Edit ->
        context.showDeleteBankAccountDialog(DeleteBankAccountAction(this, mode.requisiteId))
      else -> Unit
    }
  }

  fun showBankAccountNote() {
    // Uses hard-coded texts and a single button that only dismisses the dialog.
    MozenDialog.Builder(context).apply {
      primaryTitle = "Обратите внимание"
      primaryText = "Понятно"
      primaryListener = { it.dismiss() }
    }.create().show()
  }
}
