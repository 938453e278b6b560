package ru.ralvodex.mozen.topup.ui.result

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.topup.routing.TopupFlow
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.ui.routing.MozenRoute

class TopUpResultViewModel(
  coroutineScope: CoroutineScope,
  resourceReader: ResourceReader,
  private val navigator: TopupFlow.Navigator,
  val params: Params
) : BaseViewModel<TopUpResultViewModel.State>(
  viewModelScope = coroutineScope,
  resourceReader = resourceReader,
  initialState = TopUpResultViewModel.State()
) {

  class State {
      /**
       * Always null: nothing in this class assigns it, so every State equals the initial one.
       */
      val orderId: String? = null

      override fun toString(): String = "State(orderId=$orderId)"

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is State) return false

        if (orderId != other.orderId) return false

        return true
      }

      override fun hashCode(): Int = orderId?.hashCode() ?: 0
  }

  /**
   * Called from the back and close actions to leave the screen rather than on creation. SUCCESS
   * and FAIL both finish the whole top-up flow; PENDING only steps back one screen.
   */
  override fun onBackPressed() {
    when(params.result) {
      MozenRoute.TopUp.WebViewResult.SUCCESS -> {
        navigator.handleEvent(TopupFlow.Event.FinishRequested)
      }
      MozenRoute.TopUp.WebViewResult.PENDING -> {
        navigator.navigateBack()
      }
      MozenRoute.TopUp.WebViewResult.FAIL -> {
        navigator.handleEvent(TopupFlow.Event.FinishRequested)
      }
    }
  }
}
