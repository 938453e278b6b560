/*
 * Shows a fuel station's name, address and fuel price table in a bottom sheet over a dimming
 * scrim, with one button that opens navigation and one that continues to payment. The
 * ContourLayout content is wrapped in a NestedScrollView that a CoordinatorLayout drives with
 * BottomSheetBehavior. Tapping the scrim or swiping the sheet fully hidden calls
 * viewModel.onBackPressed. In init, the view model's state flow is observed, and each
 * fuelStationDetails update refreshes the Epoxy price rows and the title and subtitle. Property
 * order matters: rootLayout reads the views declared above it, containerView reads rootLayout and
 * scrimView, and init reads containerView.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.ui.core.style.applyButtonStyle
import ru.ralvodex.mozen.ui.core.style.applySubtitleStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.fuel.payment.common.view.TableRowItemViewModel_
import splitties.dimensions.dip
import splitties.views.backgroundResource
import splitties.views.dsl.coordinatorlayout.defaultLParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.imageResource

class FuelStationDetailsControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: FuelStationDetailsViewModel,
  private val analytics: AnalyticsLogger
) : Ui {
  /**
   * A getter, not a stored value, so naming containerView here does not read it before it is
   * initialized further down.
   */
  override val root get() = containerView

  /**
   * Fills the whole container behind the sheet; its alpha is driven by the sheet's slide callback
   * below.
   */
  private val scrimView = ctx.view(::View) {
    backgroundResource = R.color.translucent_black
    setOnClickListener { viewModel.onBackPressed() }
  }

  private val titleView = ctx.textView {
    applyTitleStyle()
    setPrimaryTextColor()
  }

  private val subtitleView = ctx.textView {
    applySubtitleStyle()
    setPrimaryTextColor()
  }

  private val iconView = ctx.imageView {
    backgroundResource = R.drawable.bg_accent_button_28dp
    imageResource = R.drawable.ic_car_24dp
    imageTintList = context.getColorStateListCompat(R.color.white)
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    elevation = dip(1f)
    // The car icon opens the route to the station in a navigation app.
    setOnClickListener { viewModel.openNavigator() }
  }

  private val actionButton = ctx.textView {
    text = "Заправиться"
    backgroundResource = R.drawable.bg_accent_button_28dp
    applyButtonStyle()
    setSingleLine()
    setPrimaryInverseTextColor()
    gravity = Gravity.CENTER
    elevation = dip(1f)
    setOnClickListener { onContinueClick() }
  }

  /**
   * Adds one table row per fuel price, with fuelTypeId as the Epoxy id so rows can be diffed
   * between updates; null details or a null price list produce an empty table.
   */
  private val controller = object : TypedEpoxyController<FuelStationDetailsViewModel.State>() {
    override fun buildModels(state: FuelStationDetailsViewModel.State) {
      state.fuelStationDetails
        ?.fuelPrices
        ?.forEach {
          add(
            TableRowItemViewModel_()
              .id(it.fuelTypeId)
              .label(it.fuelTypeName)
              .value(it.formattedPrice)
          )
        }
    }
  }

  private val recyclerView = ctx.view(::EpoxyRecyclerView) {
    layoutManager = LinearLayoutManager(context)
    overScrollMode = View.OVER_SCROLL_NEVER
    setController(controller)
  }

  private val rootLayout = ctx.view(::ContourLayout) {
    backgroundResource = R.drawable.bg_white_rounded_top_16dp

    val thumbView = ctx.view(::View) {
      backgroundResource = R.drawable.ic_bottom_sheet_thumb
    }

    // A 32×4 dp handle 12 dp from the top, which leaves room above the title at 40 dp.
    thumbView.layoutBy(
      centerHorizontallyTo { parent.centerX() }.widthOf { 32.xdip },
      topTo { parent.top() + 12.ydip }.heightOf { 4.ydip }
    )

    titleView.layoutBy(
      leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
      topTo { parent.top() + 40.ydip }
    )

    subtitleView.layoutBy(
      leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
      topTo { titleView.bottom() + 4.ydip }
    )

    // The icon and the action button share the same top and a 56 dp height, so they form one row;
    // the button stretches from 8 dp right of the 88 dp icon to the right margin.
    iconView.layoutBy(
      leftTo { parent.left() + 16.xdip }.widthOf { 88.xdip },
      topTo { subtitleView.bottom() + 24.ydip }.heightOf { 56.ydip }
    )

    actionButton.layoutBy(
      leftTo { iconView.right() + 8.xdip }.rightTo { parent.right() - 16.xdip },
      topTo { subtitleView.bottom() + 24.ydip }.heightOf { 56.ydip }
    )

    recyclerView.layoutBy(
      parentWidth(),
      topTo { actionButton.bottom() + 24.ydip }
    )

    // Height is the larger of 220 dp and the list bottom plus 64 dp; a list ending at 300 dp gives
    // 364 dp, and a short list still gives 220 dp, matching the peek height.
    contourHeightOf { YInt(maxOf(220.ydip.value, (recyclerView.bottom() + 64.ydip).value)) }
  }.wrapInNestedScrollView {
    isFillViewport = true
  }

  private val containerView = ctx.view(::CoordinatorLayout) {
    addView(scrimView, defaultLParams(width = matchParent, height = matchParent))
    // The empty listener makes the container clickable, so touches that no child handles are
    // consumed here.
    setOnClickListener { }
    val bottomSheetBehavior = BottomSheetBehavior<NestedScrollView>()
    addView(rootLayout, defaultLParams(width = matchParent, height = wrapContent) {
      behavior = bottomSheetBehavior
    })
    bottomSheetBehavior.peekHeight = dip(220)
    bottomSheetBehavior.isHideable = true
    bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
      override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Between collapsed and hidden, slideOffset runs from 0 to -1, so alpha is 1 + offset;
        // -0.25 gives 0.75. Positive offsets while expanding leave the scrim as it is.
        if (slideOffset <= 0) scrimView.alpha = 1 - (slideOffset * -1f)
      }

      override fun onStateChanged(bottomSheet: View, newState: Int) {
        // isHideable lets the user swipe the sheet away, and this treats that the same as pressing
        // back.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) viewModel.onBackPressed()
      }
    })
  }

  init {
    viewModel.stateFlow.observe(containerView) {
      // The whole state goes to the controller. Null details clear both text views.
      diff(FuelStationDetailsViewModel.State::fuelStationDetails) { state ->
        controller.setData(state)
        val fuelStationDetails = state.fuelStationDetails
        titleView.text = fuelStationDetails?.stationName
        subtitleView.text = fuelStationDetails?.stationAddress
      }
    }
  }

  /**
   * The analytics event is logged before the view model opens the payment form.
   */
  private fun onContinueClick() {
    analytics.logEvent("refill_fuel_route_continue_click")
    viewModel.openPaymentForm()
  }
}
