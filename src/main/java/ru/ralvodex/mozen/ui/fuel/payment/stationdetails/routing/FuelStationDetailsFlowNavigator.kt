/*
 * Drives the fuel-payment steps that start from a fuel station's details screen, which opens as a
 * popup with a fade transition. When the station is selected, the navigator reads the use case's
 * selected fuel type, running the fuel selector first if none is chosen. It then picks the next
 * screen from whether the type is gas and whether a hose constraint applies: the dispenser
 * selector at once, or gas consents or a pistol warning before it. Each child step pushes or
 * replaces its route, and a result other than success returns to this navigator's route. Finishing
 * clears the selected fuel type.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.routing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.FakeInitialRouteCommandStepImpl
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterOverlayType
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterTransitionType
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.routing.FuelDispenserSelectorFlow
import ru.ralvodex.mozen.ui.fuel.payment.fuelselector.routing.FuelSelectorFlow
import ru.ralvodex.mozen.ui.fuel.payment.gaswarning.routing.GasConsentsFlow
import ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing.FuelPistolWarningFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase
import toothpick.Scope

class FuelStationDetailsFlowNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  private val router: Router<Route, in RouteContext>,
  private val useCase: FuelPaymentUseCase,
) : BaseScreenNavigator<FuelStationDetailsFlow.Event, FuelStationDetailsFlow.Params, NavigatorResult<Unit>>(
  scope, coroutineScope, router
), FuelStationDetailsFlow.Navigator {

  override fun routeContext(
    params: FuelStationDetailsFlow.Params
  ): RouteContext = createRouteContext(
    RouterTransitionType.Fade.INSTANCE,
    RouterOverlayType.Popup
  )

  override fun createRoute(params: FuelStationDetailsFlow.Params): Route {
    return MozenRoute.FuelPayment.StationDetails(params.fuelStationId)
  }

  override fun onPreFinish(result: NavigatorResult<Unit>?) {
    // runBlocking holds the calling thread until the use case has reset the fuel type chosen
    // during this flow.
    runBlocking {
      useCase.setSelectedFuelType(null)
    }
  }

  override fun createEventCommand(
    event: FuelStationDetailsFlow.Event
  ): () -> Unit = when (event) {
    is FuelStationDetailsFlow.Event.FuelStationSelected ->  {
      // firstOrNull reads one value from the flow; an empty flow or a null value counts as not
      // selected.
      val isFuelTypeSelected =  runBlocking { useCase.observeFuelTypeSelected().firstOrNull() == true }
      if (isFuelTypeSelected) {
        // The fuel type is already known, so the next screen replaces the details route instead of
        // stacking on it.
        createShowPaymentConstraintCommand(false)
      } else {
        // Without a fuel type, the fuel selector replaces the details route; on success the
        // constraint step is pushed over the selector.
        FakeInitialRouteCommandStepImpl(
          createParamsStep(FuelSelectorFlow.CONFIG, name, coroutineScope).navigator, Unit
        )
          .onFlowFinish { route, ctx ->
            router.replace(route, ctx)
          }
          .onResult { result ->
            when (result as NavigatorResult<Unit>?) {
              is NavigatorResult.Success -> createShowPaymentConstraintCommand(true)
              is NavigatorResult.Fail -> router.backTo(resolveRoute())
              // A missing result is handled like a failure, returning to this flow's route.
              null -> router.backTo(resolveRoute())
            }
          }
          .build()
      }
    }
  }

  private fun createShowPaymentConstraintCommand(
    isPush: Boolean
  ): () -> Unit {
    val isGas = runBlocking {
      // Needs a selected fuel type and throws IllegalStateException with this message if there is
      // none.
      val fuelType = checkNotNull(useCase.observeSelectedFuelType().first()) { "wtf fuel type is not selected" }
      FuelType.isSupported(fuelType.id)
    }
    // The constraint key follows the fuel kind, PROPANE for gas and PETROL otherwise; when it is
    // applied, the warning screens are skipped.
    val isNeedFilterHoseId = runBlocking {
      when (isGas) {
        true -> useCase.observeIsConstraintApplied("PROPANE").first()
        false -> useCase.observeIsConstraintApplied("PETROL").first()
      }
    }
    return when {
      isNeedFilterHoseId -> createShowFuelDispenserSelector(isPush)
      // Example: a gas fuel type with the PROPANE constraint off shows gas consents, and on
      // success pushes the dispenser selector.
      isGas -> FakeInitialRouteCommandStepImpl(
        createParamsStep(GasConsentsFlow.CONFIG, name, coroutineScope).navigator, Unit
      )
        .onFlowFinish { route, ctx ->
          if (isPush) {
            router.push(route, ctx)
          } else {
            router.replace(route, ctx)
          }
        }
        .onResult { result ->
          if (result is NavigatorResult.Success<*>) {
            // The following step is always pushed, whatever isPush was for this one.
            createShowFuelDispenserSelector(true)
          } else {
            router.backTo(resolveRoute())
          }
        }
        .build()
      else -> FakeInitialRouteCommandStepImpl(
        createParamsStep(FuelPistolWarningFlow.config, name, coroutineScope).navigator, Unit
      )
        .onFlowFinish { route, ctx ->
          if (isPush) {
            router.push(route, ctx)
          } else {
            router.replace(route, ctx)
          }
        }
        .onResult { result ->
          if (result is NavigatorResult.Success<*>) {
            createShowFuelDispenserSelector(true)
          } else {
            router.backTo(resolveRoute())
          }
        }
        .build()
    }
  }

  /**
   * Last step of the chain; isPush decides whether it stacks on the previous screen or replaces
   * it.
   */
  private fun createShowFuelDispenserSelector(
    isPush: Boolean
  ): () -> Unit = FakeInitialRouteCommandStepImpl(
    createParamsStep(FuelDispenserSelectorFlow.config, name, coroutineScope).navigator, Unit
  )
    .onFlowFinish { route, ctx ->
      if (isPush) {
        router.push(route, ctx)
      } else {
        router.replace(route, ctx)
      }
    }
    .onResult { result ->
      if (result is NavigatorResult.Success<*>) {
        // The child's Success result is passed to createFinishCommand, which finishes this whole
        // navigator.
        createFinishCommand(result)
      } else {
        router.backTo(resolveRoute())
      }
    }
    .build()
}
