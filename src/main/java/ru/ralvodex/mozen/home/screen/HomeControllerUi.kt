/*
 * Builds the home screen as a Splitties Ui: a child router host above a bottom navigation bar. Tab
 * taps go to the view model, and the view model's state flow drives the rest. Each currentTab
 * change selects the menu item, finishes the previous tab's navigator, then creates and starts a
 * new one. That navigator puts its first screen into the lazily obtained child router. The same
 * observation shows a subscription ads dialog when its flag turns on, and construction also
 * requests a fullscreen notification and, on Android 13 and above, the notification permission.
 */
package ru.ralvodex.mozen.home.screen

import android.Manifest
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.karumi.dexter.Dexter
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.core.annotations.RouterScreenFactory
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterOverlayType
import ru.ralvodex.base.ui.mvi.core.routing.transition.RouterTransitionType
import ru.ralvodex.base.ui.mvi.core.util.toRouterTransaction
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance
import ru.ralvodex.mozen.home.screen.entity.ChildNavigator
import ru.ralvodex.mozen.home.screen.view.MozenBottomNavigationView
import ru.ralvodex.mozen.main.routing.MainFlow
import ru.ralvodex.mozen.notificationcenter.list.routing.NotificationCenterFlow
import ru.ralvodex.mozen.operationhistory.routing.OperationHistoryFlow
import ru.ralvodex.mozen.settings.list.routing.SettingsListFlow
import ru.ralvodex.mozen.support.faq.routing.SupportFaqFlow
import ru.ralvodex.mozen.ui.core.dialog.MozenPushDialog
import ru.ralvodex.mozen.ui.routing.MozenRoute
import ru.ralvodex.mozen.usecase.hometabs.entity.HomeTab
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded
import toothpick.Lazy

internal class HomeControllerUi constructor(
  @ForegroundActivityContext ctx: Context,
  viewModel: HomeViewModel,
  private val childRouter: Lazy<Router>,
  @RouterScreenFactory screenKeyFactory: (Route) -> ScreenKey,
  permissionChecker: NotificationPermissionChecker
) : Ui {
  /**
   * Navigator and start argument of the tab now on screen; it is null until the first state
   * emission and is replaced on every tab change.
   */
  private var childNavigator: ChildNavigator? = null
  override val ctx: Context = ctx
  private val viewModel = viewModel
  private val screenKeyFactory = screenKeyFactory

  private val bottomNavigationView: MozenBottomNavigationView = MozenBottomNavigationView(ctx.wrapCtxIfNeeded(0))
    .apply {
      id = View.NO_ID
      // The listener only reports the item id; the visible selection is set again from state in
      // the currentTab diff below.
      setOnNavigationItemSelectedListener { item ->
        viewModel.onTabSelected(item.itemId)
        true
      }
    }

  /**
   * Returned as root; it must be declared before the init block, because property initializers run
   * in order and the observation below is bound to this view.
   */
  private val container: FrameLayout = FrameLayout(ctx.wrapCtxIfNeeded(0))
    .apply {
      id = View.NO_ID
      val childRouterRoot = FrameLayout(ctx.wrapCtxIfNeeded(0))
        .apply {
          // Host for the child router's screens; it is the only view given a fixed id, while the
          // others use NO_ID.
          id = HomeController.HOME_VIEW_ID
        }
      val frameContent = LinearLayout(context.wrapCtxIfNeeded(0))
        .apply {
          id = View.NO_ID
          orientation = LinearLayout.VERTICAL

          // Zero height with weight 1 makes the child host fill whatever height the wrap_content
          // bottom bar leaves.
          addView(
            childRouterRoot,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
              .apply {
                weight = 1.0f
                gravity = -1
              }
          )
          addView(
            bottomNavigationView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
          )
        }
      addView(
        frameContent,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
          .apply {
            gravity = -1
          }
      )
    }

  init {
    viewModel.requestFullscreenNotification()

    viewModel.stateFlow
      .observe(container) {
        // Runs only when currentTab differs from the previous state, so other state changes do not
        // restart the tab flow.
        diff(HomeViewModel.State::currentTab) { state ->
          val currentTab = state.currentTab
          // Exhaustive over HomeTab, so adding a tab fails to compile until it gets a menu id here
          // and a navigator below.
          val itemId = when (currentTab) {
            HomeTab.Main -> R.id.main_menu_main
            HomeTab.OperationHistory -> R.id.main_menu_history
            HomeTab.Notification -> R.id.main_menu_notification
            HomeTab.Support -> R.id.main_menu_support
            HomeTab.Profile -> R.id.main_menu_profile
          }
          bottomNavigationView.selectedItemId = itemId
          val navigatorTag = viewModel.navigatorTag
          val scope = viewModel.scope

          // Finishes the old flow before a new one starts, so only one tab flow at a time drives
          // the child router.
          childNavigator?.screenNavigator?.finish(Unit)

          // Every tab but OperationHistory starts with Unit; OperationHistory gets Params built
          // from a ScrollToBalance with a null first value and BalanceType.Park, plus true.
          childNavigator = when (currentTab) {
            HomeTab.Main -> {
              (MainFlow.createNavigator(navigatorTag, scope) as ScreenNavigator<*, *, *>?)
                ?.let {
                  ChildNavigator(it, Unit)
                }
            }
            HomeTab.OperationHistory -> {
              (OperationHistoryFlow.createNavigator(navigatorTag, scope) as ScreenNavigator<*, *, *>?)
                ?.let {
                  ChildNavigator(
                    it,
                    OperationHistoryFlow.Params(
                      ScrollToBalance(null, BalanceType.Park),
                      true
                    )
                  )
                }
            }
            HomeTab.Notification -> {
              (NotificationCenterFlow.companion.createNavigator(navigatorTag, scope) as ScreenNavigator<*, *, *>?)
                ?.let {
                  ChildNavigator(it, Unit)
                }
            }
            HomeTab.Support -> {
              (SupportFaqFlow.companion.createNavigator(navigatorTag, scope) as ScreenNavigator<*, *, *>?)
                ?.let {
                  ChildNavigator(it, Unit)
                }
            }
            HomeTab.Profile -> {
              (SettingsListFlow.createNavigator(navigatorTag, scope) as ScreenNavigator<*, *, *>?)
                ?.let {
                  ChildNavigator(it, Unit)
                }
            }
          }

          (childNavigator!!.screenNavigator!! as ScreenNavigator<Any, Any, Any>)
            .start(
              childNavigator!!.argument,
              MozenRoute.Home.INSTANCE,
              { route: Route, routeContext: RouteContext ->
                {
                  // The callback given to start returns a deferred action; when that runs, it
                  // replaces the child router's root with the screen for the route, built in the
                  // route context's parent scope.
                  childRouter.get()
                    .setRoot(
                      screenKeyFactory(route)
                        .createScreen(routeContext.parentScopeName)
                        .apply {
                          // RETAIN_DETACH keeps the controller's view when it is detached instead
                          // of destroying it.
                          retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
                        }
                        .toRouterTransaction(
                          RouterTransitionType.None.INSTANCE,
                          RouterTransitionType.None.INSTANCE,
                          RouterOverlayType.None
                        )
                    )
                }
              },
              { null }
            )
        }

        diff(HomeViewModel.State::fetchState) { state -> }

        // A new dialog is built each time the flag changes; nothing is shown when it changes to
        // false.
        diff(HomeViewModel.State::shouldShowSubscriptionAdsDialog) {
          if (it.shouldShowSubscriptionAdsDialog) {
            // Accept and decline both save preferences before dismissing. "Later" only dismisses
            // through the view model, so no choice is saved.
            MozenPushDialog.Builder(ctx)
              .onAcceptClick { pushDialog ->
                viewModel.agreeToSubscriptionAds()

                viewModel.saveSubscriptionAdsPreferences()

                pushDialog.dialog.dismiss()
              }
              .onDeclineClick { pushDialog ->
                viewModel.disagreeToSubscriptionAds()

                viewModel.saveSubscriptionAdsPreferences()

                pushDialog.dialog.dismiss()
              }
              .onLaterClick { pushDialog ->
                viewModel.dismissSubscriptionAdsDialog()

                pushDialog.dialog.dismiss()
              }
              .onAgreementLinkClick { pushDialog ->
                viewModel.urlOpener.openInBrowser("https://link.example/subscription-ads")
              }
              .create()
              .also { it.dialog.show() }
          }
        }
      }

    // onSameThread makes Dexter deliver the permission result to the checker's listener on the
    // calling thread rather than its own.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
      // request for notification permission for Android Tiramisu and above
      Dexter.withContext(permissionChecker.context)
        .withPermission(Manifest.permission.POST_NOTIFICATIONS)
        .withListener(
          permissionChecker.permissionListener
        )
        .onSameThread()
        .check()
    }
  }

  /**
   * The whole hierarchy built above; the child router's host lives inside it.
   */
  override val root: View
    get() = container
}
