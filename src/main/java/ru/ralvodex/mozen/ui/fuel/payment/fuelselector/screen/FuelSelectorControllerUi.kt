/*
 * Builds a bottom-sheet screen for picking a fuel type and binds it to FuelSelectorViewModel's
 * state. The views are created as fields, laid out in a ContourLayout sheet wrapped in a nested
 * scroll view, and placed in a CoordinatorLayout over a dimming scrim. On construction it requests
 * content and observes stateFlow on root, updating the list, subtitle and loading or error views
 * from the State fields each block is keyed on. The screen is closed through
 * viewModel.onBackPressed, either by tapping the scrim or by dragging the sheet until it is
 * hidden.
 */
package ru.ralvodex.mozen.ui.fuel.payment.fuelselector.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import kotlin.math.abs
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.epoxy.IconTextItemViewModel_
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.applySubtitleStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class FuelSelectorControllerUi(
  @ForegroundActivityContext ctx: Context,
  val viewModel: FuelSelectorViewModel
) : Ui {
  override val ctx: Context = ctx

  /**
   * Covers the whole root behind the sheet, so a tap anywhere outside the sheet closes the screen.
   */
  val scrimView: View = view(::View) {
    setBackgroundResource(R.color.translucent_black)
    setOnClickListener { viewModel.onBackPressed() }
  }

  val titleView: TextView = textView {
    text = "Выберите топливо"
    applyStyleOption5()
    setPrimaryTextColor()
  }

  val subtitleView: TextView = textView {
    text = "Подскажем, где выгоднее заправиться"
    applySubtitleStyle()
    setPrimaryTextColor()
  }

  /**
   * Stays hidden until fetchState reports failure; its refresh button calls fetchContent(true),
   * while the first load in init passes false.
   */
  val noContentView: NoContentView = view(::NoContentView) {
    visibility = View.GONE
    image.visibility = View.GONE
    setOnRefreshClick { viewModel.fetchContent(true) }
  }

  /**
   * Rebuilds every row from the State passed to setData; a null gasTypes list yields no rows. Rows
   * use the fuel type id as their Epoxy id, so rows keep their identity between states.
   */
  val fuelTypesController = object : TypedEpoxyController<FuelSelectorViewModel.State>() {
    override fun buildModels(state: FuelSelectorViewModel.State) {
      state.gasTypes?.forEach { gasType ->
        val fuelTypeId = gasType.id

        val fuelTypeItem = IconTextItemViewModel_()
        // When this id equals selectedFuelTypeId, the radio icon gets the accent tint, otherwise
        // the technical tint.
        val fuelTypeSelected = fuelTypeId == state.selectedFuelTypeId
        // Without availability info every fuel type is treated as available
        val fuelTypeAvailable = state.availableFuelTypeIds?.contains(fuelTypeId) ?: true

        fuelTypeItem.id(fuelTypeId)
        fuelTypeItem.setTitle(gasType.name)
        if (fuelTypeAvailable) {
          fuelTypeItem
            .iconRight(R.drawable.img_radio_button)
            .iconRightTint(if (fuelTypeSelected) R.color.accent else R.color.ui_technical)
            .clickListener { viewModel.selectGasType(gasType) }
            .titleColor(R.color.text_primary)
            .descriptionColor(R.color.text_primary)
        } else {
          // Unavailable rows get no radio icon and no click listener, so they cannot be selected,
          // and are greyed out with a description instead.
          fuelTypeItem
            .titleColor(R.color.text_tetriary)
            .descriptionColor(R.color.text_tetriary)
            .setDescription("Нет на заправке")
        }

        add(fuelTypeItem)
      }
    }
  }

  val fuelTypesList: EpoxyRecyclerView = view(::EpoxyRecyclerView) {
    layoutManager = LinearLayoutManager(context)
    overScrollMode = View.OVER_SCROLL_NEVER
    setController(fuelTypesController)
  }

  val progressBar: MozenProgressBar = view(::MozenProgressBar)

  override val root: CoordinatorLayout = run {
    val sheetThumb = view(::View) {
      setBackgroundResource(R.drawable.ic_bottom_sheet_thumb)
    }

    val sheetContainer = view(::ContourLayout) {
      setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)

      sheetThumb.applyLayout(
        x = centerHorizontallyTo { parent.centerX() }.widthOf { 32.xdip },
        y = topTo { parent.top() + 12.ydip }.heightOf { 4.ydip }
      )
      // The title starts 40dp from the top, below the thumb that spans 12dp to 16dp.
      titleView.applyLayout(
        x = leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
        y = topTo { parent.top() + 40.ydip }
      )
      subtitleView.applyLayout(
        x = leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
        y = topTo { titleView.bottom() + 8.ydip }
      )
      progressBar.applyLayout(
        x = centerHorizontallyTo { parent.centerX() },
        y = topTo { subtitleView.bottom() + 32.ydip }
      )
      // noContentView and fuelTypesList share the same slot under the subtitle; the fetchState
      // block in init sets which of them is visible.
      noContentView.applyLayout(
        x = parentWidth(),
        y = topTo { subtitleView.bottom() + 16.ydip }
      )
      fuelTypesList.applyLayout(
        x = parentWidth(),
        y = topTo { subtitleView.bottom() + 16.ydip }
      )
      // The sheet is at least 360dp tall, otherwise it grows with the list
      contourHeightOf { YInt(maxOf(360.ydip.value, (fuelTypesList.bottom() + 64.ydip).value)) }
    }

    // isFillViewport stretches the sheet to the scroll view's height when its content is shorter
    // than the viewport.
    val scrollContainer = sheetContainer.wrapInNestedScrollView {
      isFillViewport = true
    }

    view(::CoordinatorLayout) {
      addView(
        scrimView,
        CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
          gravity = Gravity.NO_GRAVITY
        }
      )
      // An empty listener makes the root clickable, so taps are consumed here rather than passed
      // to views beneath this screen.
      setOnClickListener { }

      // Attaching the behavior through the layout params lets the CoordinatorLayout drag, collapse
      // and hide scrollContainer.
      val sheetBehavior = BottomSheetBehavior<View>()
      addView(
        scrollContainer,
        CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
          gravity = Gravity.NO_GRAVITY
          behavior = sheetBehavior
        }
      )
      // The peek height equals the 360dp minimum sheet height, so a collapsed sheet of minimum
      // height is shown in full.
      sheetBehavior.peekHeight = dip(360)
      // Allowing hide lets the user drag the sheet fully down to STATE_HIDDEN, which closes the
      // screen.
      sheetBehavior.isHideable = true
      sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(p0: View, ratio: Float) {
          // Fade the scrim out while the sheet is dragged below its peek height
          if (ratio <= 0f) {
            // The offset is 0 at peek height and -1 when hidden, so for example a ratio of -0.25
            // gives an alpha of 0.75.
            scrimView.alpha = 1f - abs(ratio)
          }
        }

        override fun onStateChanged(p0: View, state: Int) {
          if (state == BottomSheetBehavior.STATE_HIDDEN) {
            viewModel.onBackPressed()
          }
        }
      })
    }
  }

  init {
    viewModel.fetchContent(false)

    // Each diff block is keyed on the listed State properties, so unrelated state changes do not
    // redraw the list or toggle views.
    viewModel.stateFlow.observe(root) {
      diff(
        FuelSelectorViewModel.State::gasTypes,
        FuelSelectorViewModel.State::selectedFuelTypeId,
        FuelSelectorViewModel.State::availableFuelTypeIds
      ) { state ->
        fuelTypesController.setData(state)
      }

      // The subtitle is hidden when any fuel type id is missing from availableFuelTypeIds; for
      // example, types 1, 2, 3 with available 1, 2 hide it. If either list is null it stays
      // visible.
      diff(FuelSelectorViewModel.State::gasTypes, FuelSelectorViewModel.State::availableFuelTypeIds) { state ->
        val gasTypes = state.gasTypes
        val availableFuelTypeIds = state.availableFuelTypeIds
        if (gasTypes != null && availableFuelTypeIds != null) {
          subtitleView.visibility =
            if (!availableFuelTypeIds.containsAll(gasTypes.map { it.id })) View.GONE else View.VISIBLE
        } else {
          subtitleView.visibility = View.VISIBLE
        }
      }

      // The progress bar shows while loading, the list on success and noContentView on failure.
      diff(FuelSelectorViewModel.State::fetchState) { state ->
        val fetchState = state.fetchState
        progressBar.visibility = if (fetchState.isLoading()) View.VISIBLE else View.GONE
        fuelTypesList.visibility = if (fetchState.isSuccess()) View.VISIBLE else View.GONE
        noContentView.visibility = if (fetchState.isFail()) View.VISIBLE else View.GONE
      }
    }
  }
}
