/*
 * Builds the dashboard as one vertical column inside a NestedScrollView and wires each click to
 * MainViewModel. Construction then logs the show event, asks the view model to fetch, starts the
 * update check and subscribes to its state. Each diff block redraws one part only when its own
 * fields change: the balance rows with the service carousel, the stories bar, the MKK button and
 * the review row. All state comes from the view model; the views here hold nothing but what the
 * last diff set.
 */
package ru.ralvodex.mozen.main.screen

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import ru.ralvodex.base.appupdate.AppUpdate
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.main.screen.view.BalanceItem
import ru.ralvodex.mozen.main.screen.view.MkkButtonView
import ru.ralvodex.mozen.main.screen.view.ServicesCarousel
import ru.ralvodex.mozen.main.screen.view.StoriesBar
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.formatMoney
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.wrapContent

/**
 * Written from its callers (MainControllerUi__Factory, MainController): the dashboard, top to
 * bottom the stories bar, the balances, the withdraw and fuel cards, the MKK offer and the
 * rate-the-app row. It starts the soft update check when shown.
 */
class MainControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: MainViewModel,
  appUpdate: AppUpdate,
  analyticsLogger: AnalyticsLogger
) : Ui {

  /**
   * Taps pass the tapped story to the view model, which turns it into a navigation event.
   */
  private val storiesBar = StoriesBar(ctx).apply {
    onStoryItemClick = { viewModel.onStoryClick(it) }
  }

  private val title = textView {
    text = "Балансы"
    applyTitleTextStyle()
    setPrimaryTextColor()
  }

  private val balances = verticalLayout()

  private val services = ServicesCarousel(ctx).apply {
    onWithdrawalCardClick = { viewModel.onWithdrawalClick() }
    onFuelCardClick = { viewModel.onFuelClick() }
  }

  /**
   * Built with no attributes and style 0, and hidden until a state with a non-null mkkButton
   * arrives.
   */
  private val mkkButton = MkkButtonView(ctx, null, 0).apply {
    setVisible(false)
    setOnClick { viewModel.onMkkButtonClick() }
  }

  /**
   * Starts GONE; only feedbackVisible in the state shows it.
   */
  private val reviewRow = textView {
    text = "Оценить приложение"
    applyTitleTextStyle()
    setAccentTextColor()
    visibility = View.GONE
    setOnClickListener { viewModel.onReviewClick() }
  }

  /**
   * The add order fixes the top-to-bottom order, and the side margins of 16dp line the title,
   * balances, MKK button and review row up. The carousel has only a top margin, so it spans the
   * full width.
   */
  private val content = verticalLayout {
    setBackgroundResource(R.color.solitude)
    add(storiesBar, lParams(matchParent, wrapContent))
    add(title, lParams(matchParent, wrapContent) { setMargins(dip(16), dip(16), dip(16), dip(8)) })
    add(balances, lParams(matchParent, wrapContent) { setMargins(dip(16), 0, dip(16), 0) })
    add(services, lParams(matchParent, wrapContent) { topMargin = dip(16) })
    add(mkkButton, lParams(matchParent, wrapContent) { setMargins(dip(16), dip(16), dip(16), 0) })
    add(reviewRow, lParams(matchParent, wrapContent) { setMargins(dip(16), dip(16), dip(16), dip(24)) })
  }

  /**
   * The column is the scroll view's single child and wraps its height, so the dashboard scrolls
   * once it is taller than the screen.
   */
  override val root: View = NestedScrollView(ctx).apply {
    addView(content, LinearLayout.LayoutParams(matchParent, wrapContent))
  }

  /**
   * Runs once per Ui instance, so each new instance logs the event and fetches again.
   */
  init {
    analyticsLogger.logEvent("Main_Showed")
    viewModel.fetchContent()
    appUpdate.checkForAppUpdate()

    viewModel.stateFlow.observe(root) {
      // Runs when either the balance list or fetchState changes. The rows are rebuilt from
      // scratch, so the row count always equals state.balances.size. With three balances there are
      // three BalanceItems, each with an 8dp bottom margin.
      diff(MainViewModel.State::balances, MainViewModel.State::fetchState) { state ->
        balances.removeAllViews()
        state.balances.forEach { balance ->
          balances.addView(BalanceItem(ctx).apply {
            setIcon(balance.icon)
            setTitle(balance.description)
            // The amount is formatted here; the model keeps it as a value.
            setBalance(balance.amount.formatMoney())
            setOnClick { viewModel.onBalanceClick(balance) }
          }, LinearLayout.LayoutParams(matchParent, wrapContent).apply { bottomMargin = balances.dip(8) })
        }
        // The carousel gets the same balances and fetchState, so the cards and the balance rows
        // redraw together.
        services.setData(state.balances, true, state.fetchState)
      }
      diff(MainViewModel.State::stories, MainViewModel.State::storiesState) { state ->
        storiesBar.setData(state.stories, state.storiesState)
      }
      // The button shows only while mkkButton is non-null. Without it the text is set to null.
      diff(MainViewModel.State::mkkButton) { state ->
        mkkButton.setVisible(state.mkkButton != null)
        mkkButton.setButtonText(state.mkkButton?.title)
      }
      diff(MainViewModel.State::feedbackVisible) { state ->
        reviewRow.visibility = if (state.feedbackVisible) View.VISIBLE else View.GONE
      }
    }
  }
}
