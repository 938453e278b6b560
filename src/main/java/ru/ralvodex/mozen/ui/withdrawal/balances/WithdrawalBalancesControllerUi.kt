/*
 * Builds the withdrawal balances screen in code and binds it to WithdrawalBalancesViewModel. Views
 * are created in property initializers and init blocks, then placed in a ContourLayout below the
 * toolbar, with the withdraw button floating over the bottom of the list. A typed Epoxy controller
 * renders the title and the balance rows. Swipe refresh, row clicks, the button and back all call
 * into the view model. The last init block starts the first fetch and observes state, updating the
 * error view, the refresh spinner, the button and the controller's data.
 */
package ru.ralvodex.mozen.ui.withdrawal.balances

import android.content.Context
import android.view.View

import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.Typed3EpoxyController
import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.connect.diff as state
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.WrappedMozenProgressBar
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.epoxy.spaceItem
import ru.ralvodex.mozen.ui.core.util.matchParentHeight
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import ru.ralvodex.mozen.ui.core.util.wrapInSwipeRefreshLayout
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.withdrawal.balances.WithdrawalBalancesViewModel.State
import ru.ralvodex.mozen.ui.withdrawal.common.view.balance.balanceItemView
import ru.ralvodex.mozen.ui.withdrawal.common.view.screenTitle

import splitties.dimensions.dip
import splitties.resources.styledColor
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

class WithdrawalBalancesControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: WithdrawalBalancesViewModel
) : Ui {
  override val root: ContourLayout

  private inner class BalancesRefreshListener : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
      viewModel.fetchContent()
    }
  }

  private inner class ContinueClickListener : View.OnClickListener {
    override fun onClick(view: View) {
      viewModel.nextStep()
    }
  }

  /**
   * Every setData call rebuilds all models from three inputs: the balances, the selected balance
   * id and the shimmer flag.
   */
  private val balancesController = object: Typed3EpoxyController<List<BalanceUM>, String?, Boolean>() {
    override fun buildModels(balances: List<BalanceUM>, selectedBalanceId: String?, showShimmer: Boolean) {
      spaceItem { id("space", 1); height(8); backgroundImage(R.color.colorPrimary) }
      screenTitle {
        id("title")
        text("Заявка на выплату")
      }
      spaceItem { id("space", 2); height(8) }

      balances.forEach { balance ->
        balanceItemView {
          // The title serves as the Epoxy id, so titles must be unique within the list.
          id(balance.title)
          logo(balance.icon)
          description(balance.description)
          totalAmount(balance.amount)
          showShimmer(showShimmer)
          // Only park balances get an available amount, conditions, a click handler and a selected
          // state, so no other balance type can be selected.
          if (balance is ParkBalanceUM) {
            availableAmount(balance.availableBalance)
            conditions(balance.details)
            clickListener { viewModel.updateSelectedBalance(balance) }
            // The selected id is compared with the title, so with selectedBalanceId "A" only the
            // row titled "A" is marked as selected.
            balanceSelected(balance.title == selectedBalanceId)
          }
        }
      }
    }
  }

  private val balancesRecyclerView: EpoxyRecyclerView

  private val swipeRefreshLayout: SwipeRefreshLayout

  private val toolbar: MozenToolbar = view(::MozenToolbar) {
    setOnBackClick(viewModel::onBackPressed)
  }

  private val withdrawButton: MozenButton = view(::MozenButton) {
    updatePadding(bottom = dip(8))
    text = "Вывести деньги"
    // The button stays disabled until the state observer sees a non-null selectedBalanceId.
    isEnabled = false
    setOnClickListener(ContinueClickListener())

    // Keeps the last list item from being hidden behind the button
    fun updateRecyclerViewPadding() {
      balancesRecyclerView.updatePadding(
        bottom = height + dip(32)
      )
    }

    // A newly built view is not laid out yet, so the listener branch runs. The padding is then
    // applied after the first layout, once balancesRecyclerView has been assigned in the init
    // block.
    if (!isLaidOut || isLayoutRequested) {
      addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
          // The listener removes itself, so the padding is set only once; later changes to the
          // button's height do not update it.
          v.removeOnLayoutChangeListener(this)
          updateRecyclerViewPadding()
        }
      })
    } else {
      updateRecyclerViewPadding()
    }
  }

  private val noContentView: NoContentView

  init {
    balancesRecyclerView = view(::EpoxyRecyclerView) {
      setBackgroundColor(styledColor(R.attr.backgroundSecondary))
      layoutManager = LinearLayoutManager(context)
      itemAnimator = null
      isScrollContainer = false
      setController(balancesController)
    }
    // The SwipeRefreshLayout wrapper, not the recycler itself, is the view placed in root.
    swipeRefreshLayout = balancesRecyclerView.wrapInSwipeRefreshLayout {
      setOnRefreshListener(BalancesRefreshListener())
    }
    noContentView = view(::NoContentView) {
      isVisible = false
      updatePadding(bottom = dip(24))
      setBackgroundResource(R.drawable.bg_solitude_rounded_top_16dp)
      setOnRefreshClick { viewModel.fetchContent() }
    }
  }

  init {
    val progressBar = view(::WrappedMozenProgressBar) {
      isVisible = false
    }
    root = view(::ContourLayout) {
      toolbar.layoutBy(
        matchParentWidth(),
        topTo { YInt(parent.padding().top) }
      )
      progressBar.layoutBy(
        matchParentWidth(),
        matchParentHeight()
      )
      swipeRefreshLayout.layoutBy(
        matchParentWidth(),
        topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
      )
      // This view covers the same area as the list and is added after it, so it sits over the list
      // when visible.
      noContentView.layoutBy(
        matchParentWidth(),
        topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
      )
      // The button is inset 16 dp on each side and sits 16 dp above the parent's bottom.
      withdrawButton.layoutBy(
        matchParentWidth(16),
        bottomTo { parent.bottom() - 16.ydip }
      )
      contourHeightMatchParent()
    }
  }

  init {
    // The fetch is started before observation begins.
    viewModel.fetchContent()
    viewModel.stateFlow.observe(root) {
      // This block reacts only to changes in fetchState or balances.
      state(
        State::fetchState,
        State::balances
      ) { state ->
        noContentView.isVisible = state.fetchState.isFail()
        // The spinner is cleared once a fetch ends, whether it succeeded or failed.
        if (!state.fetchState.isLoading()) {
          swipeRefreshLayout.isRefreshing = false
        }
      }

      state(State::selectedBalanceId) { state ->
        withdrawButton.isEnabled = state.selectedBalanceId != null
      }

      // The loading flag doubles as the shimmer flag, so rows show placeholders while a fetch
      // runs.
      state { ns ->
        balancesController.setData(
          ns.balances,
          ns.selectedBalanceId,
          ns.fetchState.isLoading()
        )
      }
    }
  }
}
