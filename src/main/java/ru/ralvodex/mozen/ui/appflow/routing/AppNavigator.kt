/*
 * Drives the app's top-level navigation by turning global navigation events and its own start-up
 * logic into router commands, each a () -> Unit built by createEventCommand or one of the helpers.
 * Events from globalEventUseCase are mapped to AppFlow events in init and passed to handleEvent.
 * Start-up runs in a fixed order: a remote block check, then the privacy policy, then optional
 * onboarding, then PIN or phone login, then the home flow plus any pending deep link. Every child
 * flow is created under the proxy Toothpick scope, and closing and reopening that scope on logout
 * drops the child scopes opened beneath it.
 */
package ru.ralvodex.mozen.ui.appflow.routing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseRootNavigator
import ru.ralvodex.base.ui.mvi.core.routing.navigator.FakeInitialRouteCommandStepImpl
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult
import ru.ralvodex.base.ui.mvi.core.routing.navigator.createParamsStep
import ru.ralvodex.mozen.auth.onboarding.AuthOnboardingFlow
import ru.ralvodex.mozen.auth.onboarding.AuthPrivacyPolicyFlow
import ru.ralvodex.mozen.auth.phone.input.routing.AuthPhoneInputFlow
import ru.ralvodex.mozen.auth.pincode.login.routing.AuthPinCodeLoginFlow
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.deeplink.DeepLinkUseCase
import ru.ralvodex.mozen.deeplink.DeepLinkUseCaseImpl
import ru.ralvodex.mozen.deeplink.entity.DeepLink
import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance
import ru.ralvodex.mozen.home.routing.HomeFlow
import ru.ralvodex.mozen.notificationcenter.list.routing.NotificationCenterFlow
import ru.ralvodex.mozen.operationhistory.routing.OperationHistoryFlow
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.repository.auth.logout.LogoutRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import ru.ralvodex.mozen.support.park.routing.SupportParkFlow
import ru.ralvodex.mozen.ui.appflow.routing.AppFlow.Event
import ru.ralvodex.mozen.ui.fuel.payment.map.routing.FuelMapFlow
import ru.ralvodex.mozen.ui.fuel.payment.map.routing.builderWithFuelSelector
import ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow
import ru.ralvodex.mozen.ui.routing.MozenRoute
import ru.ralvodex.mozen.usecase.globalevent.GlobalEventUseCase
import timber.log.Timber
import toothpick.Scope
import toothpick.Toothpick

/**
 * name, coroutineScope (outside init), handleEvent, createRouteContext and createFinishCommand are
 * not declared in this class and come from its supertypes.
 */
class AppNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  private val router: Router<Route, RouteContext>,
  private val loginRepository: LoginRepository,
  private val logoutRepository: LogoutRepository,
  globalEventUseCase: GlobalEventUseCase,
  private val deepLinkUseCase: DeepLinkUseCase,
  private val remoteConfig: RemoteConfig
) : BaseRootNavigator<Event, Any, Unit>(
  scope,
  coroutineScope
),
  AppFlow.Navigator {

  /**
   * Child flows use this scope as their parent instead of name itself, so Logout can close and
   * reopen just this subtree without closing the navigator's own scope.
   */
  private val scopeName = name + "_proxy"

  init {
    // Opens name and, as its child, scopeName, so the proxy scope exists before any child flow is
    // created under it.
    Toothpick.openScopes(name, scopeName)
    Timber.d("GlobalEventRepositoryImpl AppNavigatorqq ${globalEventUseCase::class.java} ${System.identityHashCode(globalEventUseCase::class.java)}")
    // Each global event maps one-to-one to an AppFlow event, and events that carry data pass it on
    // (scrollTo, showSupportButton, message). flowOn(Main) sits below onEach, so the mapping and
    // handleEvent run on the main dispatcher, and collection lasts as long as coroutineScope.
    globalEventUseCase.navigationEvents
      .onEach { event ->
        when (event) {
          is GlobalNavigationEvent.Logout -> handleEvent(Event.Logout)
          is GlobalNavigationEvent.CloseApp -> handleEvent(Event.CloseApp)
          is GlobalNavigationEvent.ParkSupportRequested -> handleEvent(Event.ParkSupportRequested)
          is GlobalNavigationEvent.AppUpdateRequired -> handleEvent(Event.AppUpdateRequested)
          is GlobalNavigationEvent.GasTopUpRequested -> handleEvent(Event.GasTopUpRequestedPush)
          is GlobalNavigationEvent.NotificationCenterRequested -> handleEvent(Event.NotificationCenterRequestedPush)
          is GlobalNavigationEvent.GasMapRequested -> handleEvent(Event.GasMapRequestedPush)
          is GlobalNavigationEvent.OperationHistoryRequested -> handleEvent(Event.OperationHistoryRequestedPush(event.scrollTo))
          is GlobalNavigationEvent.TechnicalWorkRequired -> handleEvent(Event.TechnicalWorkRequired(event.showSupportButton))
          is GlobalNavigationEvent.FullyCloseApp -> handleEvent(Event.FullyCloseApp)
          is GlobalNavigationEvent.BlockApp -> handleEvent(Event.BlockApp(event.message))
        }
      }
      .flowOn(Dispatchers.Main)
      .launchIn(coroutineScope)
  }

  /**
   * Builds the command for an event. Some branches do work while the command is being built, such
   * as finishing the session. Logout instead defers all of its work into the returned lambda.
   */
  override fun createEventCommand(event: Event): () -> Unit = when (event) {
    Event.CloseApp -> {
      // Blocks the calling thread until the session is finished on IO, and only then builds the
      // PIN login flow.
      runBlocking(Dispatchers.IO) { logoutRepository.finishSession() }
      val authPinCodeLoginFlowNavigator = createParamsStep(
        AuthPinCodeLoginFlow.config,
        scopeName,
        coroutineScope
      )

      // Re-login after CloseApp: the PIN flow replaces the stack. Success goes straight to the
      // home flow without reading the pending deep link. Any other result, including Logout,
      // returns the finish command.
      FakeInitialRouteCommandStepImpl(
        authPinCodeLoginFlowNavigator.navigator,
        Unit
      )
        .onFlowFinish { route, context -> router.setRoot(route, context) }
        .onResult { result ->
          when (result) {
            is AuthPinCodeLoginFlow.Result.Success -> createMainFlowCommand(this)
            else -> createFinishCommand(Unit)
          }
        }
        .build()
    }

    // Support is pushed over the current stack with navigate rather than setRoot, and any result
    // just goes back.
    Event.ParkSupportRequested -> {
      val supportParkFlowNavigator = createParamsStep(SupportParkFlow.config, scopeName, coroutineScope)
      FakeInitialRouteCommandStepImpl(supportParkFlowNavigator.navigator, Unit)
        .onFlowFinish { route, context -> router.navigate(route, context) }
        .onResult { router.createBackCommand() }
        .build()

    }
    // Same sequence as FullyCloseApp: the session is finished synchronously, then the finish
    // command is returned.
    Event.MainActivityDestroyed -> {
      runBlocking(Dispatchers.IO) { logoutRepository.finishSession() }
      createFinishCommand(Unit)
    }
    Event.Logout -> {
      {
        // Closing the proxy scope discards the scopes of all flows created under it. Reopening it
        // gives the next start a fresh parent under name.
        Toothpick.closeScope(scopeName)
        Toothpick.openScopes(name, scopeName)
        // Block data is read when the command runs, not when it is built.
        val blockAppData = remoteConfig.loadAppBlockData()
        val blockAppLaunch = blockAppData?.let {
          router.setRoot(
            MozenRoute.BlockApp(blockAppData.blockMessage),
            createRouteContext()
          )
        }
        // setRoot's command shows the block screen when block data exists; otherwise startAppFlow
        // builds and runs the normal start.
        blockAppLaunch?.invoke() ?: run {
          // With false, onboarding is offered again after a logout only if the privacy policy has
          // to be shown first.
          startAppFlow(fromPrivacyPolicy = false).invoke()
        }
      }
    }
    Event.HandleBack -> createFinishCommand(Unit)
    // AppUpdateRequested, BlockApp and TechnicalWorkRequired each replace the whole stack with a
    // single screen route.
    Event.AppUpdateRequested -> router.setRoot(
      MozenRoute.UpdateApp.INSTANCE,
      createRouteContext()
    )
    Event.FullyCloseApp -> {
      runBlocking(Dispatchers.IO) { logoutRepository.finishSession() }
      createFinishCommand(Unit)
    }
    is Event.BlockApp -> {
      router.setRoot(
        MozenRoute.BlockApp(event.message),
        createRouteContext()
      )
    }
    is Event.TechnicalWorkRequired -> router.setRoot(
      MozenRoute.TechnicalWork(event.showSupportButton),
      createRouteContext()
    )
    Event.GasTopUpRequestedPush -> createGasTopUpCommand()
    Event.NotificationCenterRequestedPush -> createNotificationCenterCommand()
    is Event.OperationHistoryRequestedPush -> createOperationHistoryCommand(event.scrollTo)
    Event.GasMapRequestedPush -> {
      val fuelMapFlow = FuelMapFlow.builderWithFuelSelector(
        parentScopeName = scopeName,
        parentCoroutineScope = coroutineScope,
        animated = false
      )
      // Any result from the map returns to the Home route.
      fuelMapFlow.onResult { router.backTo(MozenRoute.Home.INSTANCE) }
        .build()
    }
  }

  /**
   * The top-up, notification-center and operation-history commands each push their flow with
   * navigate and go back to Home on any result. Both global events and deep links use them.
   */
  private fun createGasTopUpCommand(): () -> Unit {
    val fuelTopUpFlow = createParamsStep(FuelTopUpFlow, scopeName, coroutineScope)
    // The top-up flow is always opened with the GPN params.
    return FakeInitialRouteCommandStepImpl(fuelTopUpFlow.navigator, FuelTopUpFlow.Params.GPN)
      .onFlowFinish { route, context -> router.navigate(route, context) }
      .onResult { router.backTo(MozenRoute.Home.INSTANCE) }
      .build()
  }

  private fun createNotificationCenterCommand(): () -> Unit {
    val notificationCenterFlow = createParamsStep(NotificationCenterFlow.companion, scopeName, coroutineScope)
    return FakeInitialRouteCommandStepImpl(notificationCenterFlow.navigator, Unit)
      .onFlowFinish { route, context -> router.navigate(route, context) }
      .onResult { router.backTo(MozenRoute.Home.INSTANCE) }
      .build()
  }

  private fun createOperationHistoryCommand(balance: ScrollToBalance): () -> Unit {
    val operationHistoryFlow = createParamsStep(OperationHistoryFlow, scopeName, coroutineScope)
    // isRoot is false here, which matches the flow being pushed with navigate rather than set as
    // root.
    return FakeInitialRouteCommandStepImpl(
      operationHistoryFlow.navigator,
      OperationHistoryFlow.Params(
        scrollTo = balance,
        isRoot = false
      )
    )
      .onFlowFinish { route, context -> router.navigate(route, context) }
      .onResult { router.backTo(MozenRoute.Home.INSTANCE) }
      .build()
  }

  /**
   * Returns the start command. Example: first launch with no block data and the policy not shown
   * leads to the policy flow (flag true). Its success re-enters with true, which leads to
   * onboarding if not yet shown, then PIN or phone login depending on pinCodeEnabled. On a later
   * launch with the policy shown and PIN enabled, it goes straight to PIN login.
   */
  private fun startAppFlow(fromPrivacyPolicy: Boolean): () -> Unit {
    val blockAppData = remoteConfig.loadAppBlockData()
    val blockAppLaunch = blockAppData?.let {
      router.setRoot(
        MozenRoute.BlockApp(blockAppData.blockMessage),
        createRouteContext()
      )
    }
    // runBlocking makes the repository checks complete before returning, so the caller gets a
    // ready command. The calling thread is blocked meanwhile.
    return blockAppLaunch ?: runBlocking {
      when {
        // The privacy policy always comes first; once it is accepted its result re-enters here
        // with fromPrivacyPolicy set, so onboarding is offered only on the pass right after it.
        !loginRepository.onPrivacyPolicyShown() -> createShowPrivacyPolicyCommand(this@AppNavigator, true)
        fromPrivacyPolicy && !loginRepository.onboardingShown() -> {
          val authOnboardingFlowNavigator = createParamsStep(
            AuthOnboardingFlow.flowConfig,
            scopeName,
            coroutineScope
          )
          FakeInitialRouteCommandStepImpl(authOnboardingFlowNavigator.navigator, Unit)
            .onFlowFinish { route, context -> router.setRoot(route, context) }
            .onResult { result ->
              when (result) {
                is NavigatorResult.Success<*> -> runBlocking {
                  when {
                    // Passing false here means a policy shown after onboarding re-enters with the
                    // flag cleared, so onboarding is not offered a second time.
                    !loginRepository.onPrivacyPolicyShown() -> createShowPrivacyPolicyCommand(this@AppNavigator, false)
                    loginRepository.pinCodeEnabled() -> createPinCodeLoginCommand(this@AppNavigator)
                    else -> createPhoneLoginCommand(this@AppNavigator)
                  }
                }

                else -> createFinishCommand(Unit)
              }
            }
            .build()
        }

        loginRepository.pinCodeEnabled() -> createPinCodeLoginCommand(this@AppNavigator)
        else -> createPhoneLoginCommand(this@AppNavigator)
      }
    }
  }

  companion object {
    // The pending deep link is taken and cleared when the command is created
    private fun createDeepLinkCommand(navigator: AppNavigator): () -> Unit {
      // Requires deepLinkUseCase to be a DeepLinkUseCaseImpl, whose holder carries the pending
      // link.
      val deepLinkCommand = (navigator.deepLinkUseCase as DeepLinkUseCaseImpl).run {
        val deepLink = holder.deepLink
        holder.deepLink = null
        when (deepLink) {
          is DeepLink.GasTopUp -> navigator.createGasTopUpCommand()
          is DeepLink.NotificationCenter -> navigator.createNotificationCenterCommand()
          is DeepLink.GasMap -> {
            val fuelMapFlow = FuelMapFlow.builderWithFuelSelector(
              parentScopeName = navigator.scopeName,
              parentCoroutineScope = navigator.coroutineScope,
              animated = false
            )

            fuelMapFlow.onResult { navigator.router.backTo(MozenRoute.Home.INSTANCE) }
              .build()
          }

          is DeepLink.OperationHistory -> navigator.createOperationHistoryCommand(deepLink.scrollTo)
          // With no pending link the command is empty, so the combined command below only shows
          // the home flow.
          null -> ({})
        }
      }
      // The home flow is made root first, and the linked flow is opened after it.
      return {
        createMainFlowCommand(navigator).invoke()
        deepLinkCommand.invoke()
      }
    }

    /**
     * The home flow becomes the new root. When it produces any result, the navigator's finish
     * command follows.
     */
    private fun createMainFlowCommand(navigator: AppNavigator): () -> Unit {
      val homeFlowNavigator = createParamsStep(
        HomeFlow,
        navigator.scopeName,
        navigator.coroutineScope
      )

      return FakeInitialRouteCommandStepImpl(
        homeFlowNavigator.navigator,
        Unit
      )
        .onFlowFinish { route, context -> navigator.router.setRoot(route, context) }
        .onResult { navigator.createFinishCommand(Unit) }
        .build()
    }

    /**
     * Phone login success continues to home plus any pending deep link. Any other result finishes.
     */
    private fun createPhoneLoginCommand(navigator: AppNavigator): () -> Unit {
      val authPhoneInputFlowNavigator = createParamsStep(
        AuthPhoneInputFlow.config,
        navigator.scopeName,
        navigator.coroutineScope
      )

      return FakeInitialRouteCommandStepImpl(
        authPhoneInputFlowNavigator.navigator,
        Unit
      )
        .onFlowFinish { route, context -> navigator.router.setRoot(route, context) }
        .onResult { result ->
          when (result) {
            is AuthPhoneInputFlow.Result.Success -> createDeepLinkCommand(navigator)
            else -> navigator.createFinishCommand(Unit)
          }
        }
        .build()
    }

    /**
     * Logout from the PIN screen restarts through startAppFlow(false), without the scope close and
     * reopen that Event.Logout performs.
     */
    private fun createPinCodeLoginCommand(navigator: AppNavigator): () -> Unit {
      val authPinCodeLoginFlow = createParamsStep(
        AuthPinCodeLoginFlow.config,
        navigator.scopeName,
        navigator.coroutineScope
      )

      return FakeInitialRouteCommandStepImpl(
        authPinCodeLoginFlow.navigator,
        Unit
      )
        .onFlowFinish { route, context -> navigator.router.setRoot(route, context) }
        .onResult { result ->
          when (result) {
            is AuthPinCodeLoginFlow.Result.Success -> createDeepLinkCommand(navigator)
            is AuthPinCodeLoginFlow.Result.Logout -> navigator.startAppFlow(false)
            else -> navigator.createFinishCommand(Unit)
          }
        }
        .build()
    }

    /**
     * On success, fromPrivacyPolicy is passed through to startAppFlow. It is true on the first
     * start pass and false after onboarding.
     */
    private fun createShowPrivacyPolicyCommand(navigator: AppNavigator, fromPrivacyPolicy: Boolean): () -> Unit {
      val authPrivacyPolicyFlow = createParamsStep(
        AuthPrivacyPolicyFlow.flowConfig,
        navigator.scopeName,
        navigator.coroutineScope
      )

      return FakeInitialRouteCommandStepImpl(
        authPrivacyPolicyFlow.navigator,
        Unit
      )
        .onFlowFinish { route, context -> navigator.router.setRoot(route, context) }
        .onResult { result ->
          when (result) {
            is NavigatorResult.Success<*> -> navigator.startAppFlow(fromPrivacyPolicy)
            else -> navigator.createFinishCommand(Unit)
          }
        }
        .build()
    }
  }
}
