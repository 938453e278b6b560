/*
 * Shows a bottom sheet for picking one of several fuel stations, with a dimming scrim behind it
 * and two hint texts above an Epoxy list. The view model's state flow feeds the list controller,
 * and each row click records the selection and then asks the navigator for that station's details.
 * Tapping the scrim and swiping the sheet hidden both end in onBackPressed. The fields are created
 * in declaration order, so the scrim and sheet content must be declared before root, which adds
 * them.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import kotlin.math.max
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.epoxy.IconTextItemViewModel_
import ru.ralvodex.mozen.ui.core.style.applyBodyStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.fuel.payment.stationselector.routing.FuelStationSelectorFlow
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class FuelStationSelectorControllerUi(
    @ForegroundActivityContext override val ctx: Context,
  private val viewModel: FuelStationSelectorViewModel
) : Ui {

  /**
   * Fills the whole coordinator behind the sheet, and its alpha is driven by onSlide below.
   */
  private val scrim = view(::View) {
    setBackgroundResource(R.color.translucent_black)
    setOnClickListener { viewModel.onBackPressed() }
  }

  private val stationsHint = textView {
    id = View.NO_ID
    text = "Здесь несколько заправок"
    applyTitleStyle()
    setPrimaryTextColor()
  }

  private val directionHint = textView {
    id = View.NO_ID
    text = "Выберите направление движения"
    applyBodyStyle()
    setPrimaryTextColor()
  }

  /**
   * Builds one row per station, using stationId as the Epoxy model id, so rows keep their identity
   * across rebuilds.
   */
  private val stationsController = object : TypedEpoxyController<FuelStationSelectorViewModel.State>() {
    public override fun buildModels(state: FuelStationSelectorViewModel.State) {
      state.fuelStations.forEach { station ->
        IconTextItemViewModel_()
          .apply {
            id(station.stationId)
            iconRight(R.drawable.ic_chevron_right_24dp)
            setTitle(station.stationName)
            // The selection is stored in the view model before the details event is sent to the
            // navigator.
            clickListener {
              viewModel.selectFuelStation(station)
              viewModel.navigator.handleEvent(
                FuelStationSelectorFlow.Event.FuelStationDetailsRequested(station.stationId)
              )
            }
          }.also { add(it) }
      }
    }
  }

  private val stationList = view(::EpoxyRecyclerView) {
    id = View.NO_ID
    layoutManager = LinearLayoutManager(context)
    overScrollMode = View.OVER_SCROLL_NEVER
    setController(stationsController)
  }

  private val sheetContent = view(::ContourLayout) {
    id = View.NO_ID
    setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)

    val sheetThumb = view(::View) {
      id = View.NO_ID
      setBackgroundResource(R.drawable.ic_bottom_sheet_thumb)
    }
    sheetThumb.layoutBy(
      x = centerHorizontallyTo { parent.centerX() }.widthOf { 32.xdip },
      y = topTo { parent.top() + 12.ydip }.heightOf { 4.ydip }
    )

    stationsHint.layoutBy(
      x = leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
      y = topTo { parent.top() + 40.ydip }
    )

    directionHint.layoutBy(
      x = leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
      y = topTo { stationsHint.bottom() + 4.ydip }
    )

    stationList.layoutBy(
      x = parentWidth(),
      y = topTo { directionHint.bottom() + 16.ydip }
    )

    // The sheet is at least 192dp tall, the same as the peek height, so a collapsed sheet is never
    // shorter than its peek. For example, a list ending at 150dp still gives 192dp, and one ending
    // at 300dp gives 300dp.
    contourHeightOf { YInt(max(192.ydip.value, stationList.bottom().value)) }
  }.wrapInNestedScrollView { isFillViewport = true }

  override val root = view(::CoordinatorLayout) {
    id = View.NO_ID

    addView(
      scrim,
      CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
        gravity = Gravity.NO_GRAVITY
      }
    )

    setOnClickListener { /* to prevent click through */ }

    val sheetBehavior = BottomSheetBehavior<View>()
    addView(
      sheetContent,
      CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        gravity = Gravity.NO_GRAVITY
        behavior = sheetBehavior
      }
    )
    // Converts 192dp to pixels by hand to match the minimum content height above. At a density of
    // 2.0 this is 384px.
    sheetBehavior.peekHeight = (192 * context.resources.displayMetrics.density).toInt()
    // Without this, a swipe could never reach STATE_HIDDEN, so the swipe-to-dismiss path in the
    // callback would never fire.
    sheetBehavior.isHideable = true
    sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Hiding the sheet by swipe and tapping the scrim both end in viewModel.onBackPressed(), so
        // the two dismiss paths leave the same state.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          viewModel.onBackPressed()
        }
      }

      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (slideOffset <= 0f) {
          // Between collapsed and hidden, slideOffset runs from 0 to -1, so alpha equals 1 +
          // slideOffset. For example, -0.25 gives 0.75. Positive offsets while expanding leave the
          // scrim fully opaque.
          scrim.alpha = 1f - slideOffset * -1f
        }
      }
    })
  }

  init {
    with(viewModel) {
      // Observation is tied to root. setData is called with the whole state only when fuelStations
      // differs from the previous emission.
      stateFlow.observe(root) {
        diff(FuelStationSelectorViewModel.State::fuelStations) { state -> stationsController.setData(state) }
      }
    }
  }

}
