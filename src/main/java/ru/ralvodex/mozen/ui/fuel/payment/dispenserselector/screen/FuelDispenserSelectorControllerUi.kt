/*
 * Builds a fuel-dispenser picker screen. A header at the top of a CoordinatorLayout shows fuel
 * types, balance and toolbar actions, and a bottom sheet holds the station name, a hint, the
 * dispenser grid, a progress bar and an error view. Clicks are passed to the view model or to its
 * navigator. Once the views exist, the constructor starts a content fetch and observes the state
 * flow, where each diff block updates only the views tied to the fields it watches. isSortPending
 * is the only mutable field, and it makes the selected fuel move to the front only once.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative
import androidx.core.widget.NestedScrollView
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import kotlin.math.max
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.visibleBottom
import ru.ralvodex.base.ui.core.util.visibleTop
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.fuel.payment.common.view.FuelPaymentHeaderView
import ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.routing.FuelDispenserSelectorFlow
import ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.FuelDispenserSelectorViewModel.State
import ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.view.FuelDispenserSelectorView
import splitties.dimensions.dip
import splitties.views.dsl.coordinatorlayout.defaultLParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

/**
 * All views are created eagerly in init, in this order, because the layout lambdas and listeners
 * refer to views assigned earlier.
 */
class FuelDispenserSelectorControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: FuelDispenserSelectorViewModel,
  analytics: AnalyticsLogger
) : Ui {
  override val root: View
    get() = rootLayout

  private val header: FuelPaymentHeaderView
  /**
   * Stays true until a non-empty fuel list has been sorted once. After that the header gets fuels
   * in state order, so picking another fuel does not reorder the chips.
   */
  private var isSortPending: Boolean

  private val sheetBackground: View
  private val dispenserSelector: FuelDispenserSelectorView
  private val stationName: TextView
  private val columnHint: TextView
  private val noContent: NoContentView
  private val progressBar: MozenProgressBar
  private val scrollView: NestedScrollView
  private val rootLayout: CoordinatorLayout

  init {
    header = view({ FuelPaymentHeaderView(it, analytics) }) {
      updatePaddingRelative(bottom = dip(32))
      toolbar.backIcon.setOnClickListener { viewModel.onBackPressed() }
      // Only fuelTypeId is handed to the view model; the clicked fuel object itself is not kept.
      fuelSelector.itemClickListener = { fuel ->
        viewModel.withState { viewModel.setSelectedFuel(fuel.fuelTypeId) }
      }
      toolbar.cardBalanceView.setOnClickListener {
        viewModel.navigator.handleEvent(FuelDispenserSelectorFlow.Event.FuelCardTopUpRequested.instance)
      }
      rulesButton.setOnClickListener { viewModel.navigator.handleEvent(FuelDispenserSelectorFlow.Event.PaymentConstraintsRequested.instance) }
      toolbar.infoIcon.setOnClickListener {
        viewModel.showHelp()
      }
    }
    isSortPending = true

    sheetBackground = view(::View) {
      setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)
    }

    // viewModel::showHelp is passed as the grid's help callback. Nested scrolling is off so drags
    // reach the enclosing NestedScrollView that acts as the bottom sheet.
    dispenserSelector = view({ FuelDispenserSelectorView(it, analytics, viewModel::showHelp) }) {
      overScrollMode = View.OVER_SCROLL_NEVER
      isNestedScrollingEnabled = false
      // The dispenser id is stored before FuelDispenserSelected is raised, so the selection is
      // already set when the navigator handles the event.
      setItemClickListener { dispenser ->
        viewModel.withState {
          viewModel.selectFuelDispenser(dispenser.dispenserId)
          viewModel.navigator.handleEvent(FuelDispenserSelectorFlow.Event.FuelDispenserSelected.instance)
        }
      }
    }

    stationName = textView {
      gravity = Gravity.CENTER_HORIZONTAL
      applyStyleOption5()
      setPrimaryTextColor()
    }

    columnHint = textView {
      text = "Выберите колонку"
      gravity = Gravity.CENTER_HORIZONTAL
      applyStyleOption12()
      setPrimaryTextColor()
    }

    noContent = view(::NoContentView) {
      // Starts hidden and is shown only when fetchState reports failure; its image stays hidden
      // throughout. Refresh runs fetchContent again.
      visibility = View.GONE
      image.visibility = View.GONE
      onRefreshClick = { viewModel.fetchContent() }
    }

    progressBar = view(::MozenProgressBar)

    // Views are placed relative to each other. The background fills the sheet, the station name
    // sits 24dp below its top, the hint sits 4dp below the name, and the grid and error view sit
    // 16dp below the hint.
    scrollView = view({ ContourLayout(it) }) {
      sheetBackground.layoutBy(
        x = leftTo { parent.left() }.rightTo { parent.right() },
        y = topTo { parent.top() }.bottomTo { parent.bottom() }
      )
      stationName.layoutBy(
        x = leftTo { parent.left() }.rightTo { parent.right() },
        y = topTo { sheetBackground.top() + 24.ydip }
      )
      columnHint.layoutBy(
        x = leftTo { parent.left() }.rightTo { parent.right() },
        y = topTo { stationName.bottom() + 4.ydip }
      )
      dispenserSelector.layoutBy(
        x = leftTo { parent.left() + 44.xdip }.rightTo { parent.right() - 44.xdip },
        y = topTo { columnHint.bottom() + 16.ydip }
      )
      progressBar.layoutBy(
        x = centerHorizontallyTo { parent.centerX() },
        y = centerVerticallyTo { parent.centerY() }
      )
      noContent.layoutBy(
        x = parentWidth(),
        y = topTo { columnHint.bottom() + 16.ydip }
      )
      // Height is the largest of 336dp, grid bottom plus 64dp, and error view bottom. For example,
      // a grid ending at 400dp gives 464dp, while a grid ending at 200dp falls back to the 336dp
      // minimum, which equals the initial peek height.
      contourHeightOf {
        YInt(max(336.ydip.value, max((dispenserSelector.bottom() + 64.ydip).value, noContent.bottom().value)))
      }
    }.wrapInNestedScrollView()

    rootLayout = view({ CoordinatorLayout(it, null) }) {
      setBackgroundResource(R.color.surface_dark_primary)
      // The header takes the visible height minus 320dp, leaving space for the sheet. The
      // isConstraintApplied block recomputes this value later.
      add(header, defaultLParams(width = matchParent, height = visibleBottom - dip(320) - visibleTop))
      val sheetBehavior = BottomSheetBehavior<View>()
      add(scrollView, defaultLParams(width = matchParent, height = wrapContent) {
        behavior = sheetBehavior
      })
      // A 336dp peek shows the whole minimum sheet area when collapsed. Setting isHideable to
      // false stops the sheet from being swiped off screen.
      sheetBehavior.peekHeight = dip(336)
      sheetBehavior.isHideable = false
    }

    viewModel.fetchContent()

    viewModel.stateFlow.observe(rootLayout) {

      diff(State::selectedFuelTypeId, State::fuelTypes) { state ->
        val selectedId = state.selectedFuelTypeId ?: return@diff
        val fuels = state.fuelTypes.let {
          if (isSortPending) {
            // sortedBy on a Boolean puts false first and keeps the original order otherwise. So
            // the selected fuel moves to the front: [A, B, C] with B selected becomes [B, A, C].
            val selected = state.fuelTypes.sortedBy { it.fuelTypeId != state.selectedFuelTypeId }
            // With an empty list the flag stays true, so sorting is tried again on the next
            // emission.
            if (selected.isNotEmpty()) {
              // дождемся когда появятся данные, чтобы отработать сортировку
              isSortPending = false
            }
            selected
          } else it
        }
        header.setFuelTypes(selectedGasTypeId = selectedId, fuels = fuels)
      }

      diff(State::isConstraintApplied, State::fetchState) { state ->
        header.setConstraintApplied(state.isConstraintApplied)

        columnHint.visibility = if (state.isConstraintApplied) View.VISIBLE else View.GONE
        // The grid is shown only when the constraint is applied and the fetch succeeded, so
        // loading or failure hides it.
        dispenserSelector.visibility = if (state.isConstraintApplied && state.fetchState.isSuccess()) View.VISIBLE else View.GONE
        // With the constraint applied, the header gets the visible height minus 320dp and the
        // sheet peeks 336dp. Otherwise the header grows to the height minus 56dp and the sheet
        // peeks only 72dp, with hint and grid hidden. The cast relies on the BottomSheetBehavior
        // attached when the sheet was added.
        if (state.isConstraintApplied) {
          header.updateLayoutParams<ViewGroup.LayoutParams> {
            height = header.visibleBottom - header.dip(320) - header.visibleTop
          }
          scrollView.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            (behavior as BottomSheetBehavior<View>).peekHeight = scrollView.dip(336)
          }
        } else {
          header.updateLayoutParams<ViewGroup.LayoutParams> {
            height = header.visibleBottom - header.dip(56) - header.visibleTop
          }
          scrollView.updateLayoutParams<CoordinatorLayout.LayoutParams> {
            (behavior as BottomSheetBehavior<View>).peekHeight = scrollView.dip(72)
          }
        }
      }

      diff(State::fuelStationName) { state ->
        stationName.text = state.fuelStationName
      }

      diff(State::selectedFuelTypeId, State::dispensers) { state ->
        val fuelTypeId = state.selectedFuelTypeId ?: return@diff

        dispenserSelector.setData(
          fuelTypeId = fuelTypeId,
          fuelDispensers = state.dispensers
        )
      }

      diff(State::fetchState) { state ->
        progressBar.visibility = if (state.fetchState.isLoading()) View.VISIBLE else View.GONE
        noContent.visibility = if (state.fetchState.isFail()) View.VISIBLE else View.GONE
      }

      diff(State::balance) { state ->
        val balance = state.balance ?: return@diff
        header.setBalance(balance)
      }

      diff(State::cardBalanceVisible) { state ->
        header.setCardBalanceVisible(state.cardBalanceVisible)
      }

    }
  }
}
