/*
 * Shows the outcome of a fuel top-up. One frame stacks a success view and a fail view at full
 * size, and only one of them is visible at a time. ControllerUi is built by injection and creates
 * both child views from the same view model. It then subscribes to the view model's state, and
 * each run of the observed block sets visibility and logs one analytics event.
 */
package ru.ralvodex.mozen.ui.gas.topup.result

import android.content.Context
import android.view.View

import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe

import javax.inject.Inject

import kotlin.reflect.KClass

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEventWithParams
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import ru.ralvodex.mozen.ui.gas.topup.result.entity.GasTopUpResultUM

import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent

class GasTopUpResultController :
  ViewDslController<GasTopUpResultViewModel>() {

  override val screenName: String = "FuelTopUpResult"

  override val viewModelClass: KClass<GasTopUpResultViewModel> = GasTopUpResultViewModel::class
  override val uiClass: KClass<ControllerUi> = ControllerUi::class

  class ControllerUi @Inject constructor(
    @ForegroundActivityContext override val ctx: Context,
    viewModel: GasTopUpResultViewModel,
    val analytics: AnalyticsLogger
  ) : Ui {

    private val successUi = GasTopUpSuccessControllerUi(ctx, viewModel)
    private val failUi = GasTopUpFailControllerUi(ctx, viewModel)

    private val layout = frameLayout {
      add(successUi.root, lParams(matchParent, matchParent))
      add(failUi.root, lParams(matchParent, matchParent))
    }

    init {
      viewModel.stateFlow.observe(layout) {
        diff(
          GasTopUpResultViewModel.State::result,
          GasTopUpResultViewModel.State::fetchContentState
        ) { state ->
          val isFail = state.result is GasTopUpResultUM.Fail || state.fetchContentState.isFail()

          // isFail is true when the result is a Fail or the fetch itself failed. While result is
          // still null and no failure is recorded, the success view is the one shown.
          failUi.root.visibility = if (isFail) View.VISIBLE else View.GONE
          successUi.root.visibility = if (!isFail) View.VISIBLE else View.GONE

          val event = if (isFail) "FuelTopUp_Fail_Showed" else "FuelTopUp_Success_Showed"
          // A missing id is sent as the literal text null rather than left out.
          val orderId = state.orderId ?: "null"
          // Without an order id the top-up was paid from the park balance
          val source = if (state.orderId == null) "parkBalance" else "card"

          analytics.logEventWithParams(event, "orderId" to orderId, "source" to source)
        }
      }
    }

    override val root: View get() = layout
  }
}
