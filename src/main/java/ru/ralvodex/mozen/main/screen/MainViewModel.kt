/*
 * Keeps the dashboard's State in BaseViewModel, starting with empty lists, Initial async states,
 * no MKK button, the review row hidden and no active order. init subscribes to three repository
 * flows, and each one copies its value into the state. fetchContent runs two executors, one for
 * balances plus the fuel order and one for stories with their pages. Their Async results land in
 * fetchState and storiesState. Click handlers turn user actions into MainFlow events, a browser
 * URL or the review flow. The view reads only the state, never the repositories.
 */
package ru.ralvodex.mozen.main.screen

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.reviewflow.ReviewFlow
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.data.storage.entities.storage.MkkButton
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance
import ru.ralvodex.mozen.main.routing.MainFlow
import ru.ralvodex.mozen.main.screen.view.FuelServiceSelectionDialog
import ru.ralvodex.mozen.main.screen.view.showNoFuelBalancesDialog
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository
import ru.ralvodex.mozen.repository.feedback.FeedbackRepository
import ru.ralvodex.mozen.repository.fuel.common.FuelRepository
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository
import ru.ralvodex.mozen.repository.profile.ProfileRepository
import ru.ralvodex.mozen.repository.stories.StoriesRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.GasBalanceUM
import ru.ralvodex.mozen.ui.core.entity.ShortParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.StoryUM
import ru.ralvodex.mozen.ui.core.mapper.mapBalances
import ru.ralvodex.mozen.ui.core.mapper.toUiModel
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.usecase.hometabs.HomeTabsUseCase

/**
 * Written from its callers (MainViewModel__Factory, FuelServiceSelectionDialog, MainControllerUi)
 * and the MainFlow events it sends: the dashboard's balances, service cards, stories bar, MKK
 * button and rate-the-app row.
 */
class MainViewModel(
  coroutineScope: CoroutineScope,
  @ForegroundActivityContext private val context: Context,
  private val navigator: MainFlow.Navigator,
  private val resourceReader: ResourceReader,
  private val combinedBalanceRepository: CombinedBalanceRepository.Short,
  private val profileRepository: ProfileRepository,
  private val feedbackRepository: FeedbackRepository,
  private val fuelRepository: FuelRepository,
  private val reviewFlow: ReviewFlow,
  private val analyticsLogger: AnalyticsLogger,
  private val urlOpener: UrlOpener,
  private val remoteConfig: RemoteConfig,
  private val homeTabsUseCase: HomeTabsUseCase,
  private val parkReferralRepository: ParkReferralRepository,
  private val benzuberRepository: BenzuberRepository,
  private val withdrawFuelLimitsRepository: WithdrawFuelLimitsRepository,
  private val billingBalanceRepository: BillingBalanceRepository,
  private val storiesRepository: StoriesRepository,
) : BaseViewModel<MainViewModel.State>(
  coroutineScope, resourceReader,
  State(emptyList(), Async.Initial, emptyList(), Async.Initial, null, false, null)
) {

  /**
   * activeOrderId is set only from the Benzuber repository flow and is read by onFuelClick.
   */
  data class State(
    val balances: List<BalanceUM>,
    val fetchState: Async<*>,
    val stories: List<StoryUM>,
    val storiesState: Async<*>,
    val mkkButton: MkkButton?,
    val feedbackVisible: Boolean,
    val activeOrderId: String?,
  )

  /**
   * Set only when onFuelClick opens the selection dialog, so onBenzuberClick can dismiss it.
   */
  private var fuelServiceDialog: FuelServiceSelectionDialog? = null

  init {
    // For each emitted balance list, the park id comes from the first ShortParkBalanceUM. That
    // park's remote config supplies mkkButton, which is kept only when enabled is true and the url
    // is not blank. With no park balance, parkId is null and mkkButton becomes null, which hides
    // the button.
    combinedBalanceRepository.observeBalance().setOnEach { balances ->
      val parkId = balances.mapBalances(resourceReader).filterIsInstance<ShortParkBalanceUM>().firstOrNull()?.park?.id
      copy(
        balances = balances.mapBalances(resourceReader),
        mkkButton = parkId?.let { remoteConfig.loadParkConfig(it)?.mkkButton }?.takeIf { it.enabled == true && !it.url.isNullOrBlank() }
      )
    }
    feedbackRepository.feedbackVisibility.setOnEach { copy(feedbackVisible = it) }
    benzuberRepository.activeOrderId.setOnEach { copy(activeOrderId = it) }
  }

  fun fetchContent() {
    // The block's result is the balance refresh, so fetchState follows balances only. The fuel
    // order fetch's return value is not used here; activeOrderId comes from the flow subscribed in
    // init.
    executor(State::fetchState) {
      val balances = combinedBalanceRepository.refreshBalance(true)
      benzuberRepository.fetchBenzuberActiveOrder()
      balances
    }.execute { copy(fetchState = it) }
    // Takes the first emission of the stories list, or empty when there is none. Each story's
    // pages come from the first emission of its "pages" relation query. The block always builds an
    // Either.Right.
    executor(State::storiesState) {
      val stories = storiesRepository.stories().firstOrNull().orEmpty()
      Either.Right(stories.map { story ->
        val pages = storiesRepository.getPages(story.getRelation<ru.ralvodex.mozen.domain.entity.stories.StoryPage>("pages").query).firstOrNull()
        story.toUiModel(resourceReader, pages)
      })
    }.execute { copy(storiesState = it, stories = (it as? Async.Success)?.value ?: stories) }
  }

  fun onBalanceClick(balance: BalanceUM) {
    // Only park and gas balances carry an id. For any other balance the id is null, and only the
    // type tells the details screen where to scroll.
    val id = when (balance) {
      is ShortParkBalanceUM -> balance.id
      is GasBalanceUM -> balance.id
      else -> null
    }
    navigator.handleEvent(MainFlow.Event.BalanceDetailsRequested(ScrollToBalance(id, balance.type)))
  }

  fun onWithdrawalClick() {
    navigator.handleEvent(MainFlow.Event.WithdrawalRequested)
  }

  /**
   * An active fuel order is shown first; without one the fuel service is chosen, which needs a
   * park balance that offers Benzuber.
   */
  fun onFuelClick() {
    // Reads the current state once, so the choice below uses the latest order and balances.
    withState { state ->
      val orderId = state.activeOrderId
      when {
        orderId != null -> navigator.handleEvent(MainFlow.Event.PaymentRequested(orderId))
        // The dialog needs at least one park balance whose fuelServices contain Benzuber.
        // Otherwise the no-balances dialog opens with an empty callback.
        state.balances.none { it is ShortParkBalanceUM && FuelService.Benzuber in it.fuelServices } ->
          context.showNoFuelBalancesDialog { }
        else -> fuelServiceDialog = FuelServiceSelectionDialog(this, context).also { it.show() }
      }
    }
  }

  fun onBenzuberClick() {
    // Closes the selection dialog if this click came from it; it does nothing when no dialog was
    // opened.
    fuelServiceDialog?.dismiss()
    analyticsLogger.logEvent("Main_Benzuber_Click")
    // A known Benzuber balance id goes straight to the fuel map. Without one the user first picks
    // a balance to top up.
    if (benzuberRepository.balanceIdState.value != null) {
      navigator.handleEvent(MainFlow.Event.BenzuberFuelMapRequested)
    } else {
      navigator.handleEvent(MainFlow.Event.BenzuberTopUpBalanceSelectorRequested)
    }
  }

  fun onStoryClick(story: StoryUM) {
    navigator.handleEvent(MainFlow.Event.StoryRequested(story.id))
  }

  fun onMkkButtonClick() {
    // Does nothing when there is no MKK button or its url is null.
    withState { state -> state.mkkButton?.url?.let { urlOpener.openInBrowser(it) } }
  }

  fun onReviewClick() {
    analyticsLogger.logEvent("Main_Review_Click")
    reviewFlow.launchReviewFlow()
  }

  override fun onBackPressed() {
    navigator.navigateBack()
  }
}
