/*
 * Holds the state of the fuel top-up result screen and turns the use case's outcome into display
 * models. State starts with no order id, an Initial fetch and no result. The init block feeds each
 * new order id into state, and fetchContent must be called to load the result. onBackPressed reads
 * that result to choose between ending the flow and going back one step.
 */
package ru.ralvodex.mozen.ui.gas.topup.result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.gas.GasTopUpResult
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.asSuccess
import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.gas.topup.result.entity.GasTopUpResultUM
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFormFlow
import ru.ralvodex.mozen.usecase.fuel.topup.FuelTopUpUseCase

class GasTopUpResultViewModel(
  coroutineScope: CoroutineScope,
  resourceReader: ResourceReader,
  private val navigator: FuelTopUpFormFlow.Navigator,
  private val useCase: FuelTopUpUseCase
) : BaseViewModel<GasTopUpResultViewModel.State>(
  coroutineScope,
  resourceReader,
  State(null, Async.Initial, null)
) {

  data class State(
    val orderId: String?,
    val fetchContentState: Async<*>,
    val result: GasTopUpResultUM?
  )

  init {
    useCase.orderId().distinctUntilChanged()
      .setOnEach { copy(orderId = it) }
  }

  fun fetchContent() {
    // The async value is stored without its payload via clearValue. The payload is mapped into
    // result only when asSuccess yields a value; otherwise result is set to null.
    executor(State::fetchContentState) { useCase.fetchResult() }.execute { asyncValue ->
      copy(
        fetchContentState = asyncValue.clearValue(),
        result = (asyncValue.asSuccess()?.value as GasTopUpResult?)?.let { result ->
          when (result) {
            is GasTopUpResult.Success -> {
              // A missing bonus counts as zero rubles in the total but stays null in the display
              // model. For example, paid 500 with no bonus gives total 500 and bonusAmount null.
              val bonderAmount = result.bonusAmount ?: Money(0, Currency.RUB)
              val paidAmount = result.paidAmount
              val total = paidAmount + bonderAmount

              GasTopUpResultUM.Success(
                paidAmount = paidAmount,
                bonusAmount = result.bonusAmount,
                totalAmount = total
              )
            }
            is GasTopUpResult.Fail -> {
              GasTopUpResultUM.Fail(message = result.message)
            }
          }
        }
      )
    }
  }

  /**
   * A Fail result and a result not loaded yet both take the navigateBack branch.
   */
  override fun onBackPressed() {
    withState { state ->
      // A successful top-up closes the whole flow, otherwise only this screen is left
      if (state.result is GasTopUpResultUM.Success) {
        navigator.handleEvent(FuelTopUpFormFlow.Event.FinishRequested)
      } else {
        navigator.navigateBack()
      }
    }
  }
}
