/*
 * Builds the fuel payment map screen as a ContourLayout that puts a full-screen station map under
 * floating buttons, a balance pill, a top-up hint card, a scrim, a progress bar and an error view,
 * and forwards their clicks to FuelPaymentMapViewModel. Every view property is created before root
 * lays them out. The init block runs after root exists, so it can observe viewModel.stateFlow
 * bound to root. Each diff block redraws only the views tied to the State fields it watches, so
 * loading, permission, fetch failure and balance each drive their own part of the screen.
 * Analytics events are logged from the error view and its button.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.SizeMode

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.ui.core.WrappedMozenProgressBar
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.style.applyStyleOption8
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.parentHeight
import ru.ralvodex.mozen.ui.core.util.parentWidth
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.setLeftDrawableTint
import ru.ralvodex.mozen.ui.fuel.payment.map.routing.FuelMapFlow
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.FuelPaymentMapViewModel.State
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.view.FuelCardTopUpInfo
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.view.FuelStationMap
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.view.MapErrorView
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.view.UserLocationPermissionButton

import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view
import splitties.views.imageResource

/**
 * Keeps no screen state of its own: visibility and text come from State emissions, and clicks go
 * to the view model, the permission checker or the map.
 */
class FuelPaymentMapControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: FuelPaymentMapViewModel,
  private val permissionChecker: FuelPaymentMapControllerPermissionChecker,
  private val analytics: AnalyticsLogger
) : Ui {

  /**
   * A location update first reports the coordinates and then asks for the nearest station, so the
   * search runs after the view model has received the new position.
   */
  private val map: FuelStationMap =
    ctx.view({ FuelStationMap(ctx, it, analytics) }, id = mapId) {
      onItemClickListener = { stations ->
        viewModel.openGasStationDetails(stations)
      }
      onUserLocationChanged = { latitude, longitude ->
        viewModel.onUserLocationChanged(latitude, longitude)
        viewModel.findNearestStation()
      }
    }

  /**
   * Visibility and text are set only by the balance subscriptions; its start drawable is replaced
   * with topUpCardIcon while a balance is present.
   */
  private val balanceText = ctx.textView {
    setBackgroundResource(R.drawable.bg_white_button_28dp)
    setPadding(dip(8), paddingTop, dip(8), paddingBottom)
    applyStyleOption8()
    setPrimaryTextColor()
    gravity = Gravity.CENTER
    compoundDrawablePadding = dip(8)
    elevation = dip(4f)

    setOnClickListener { viewModel.showCardTopUp() }
  }

  private val backButton = ctx.imageView {
    setBackgroundResource(R.drawable.bg_white_button_28dp)
    imageResource = R.drawable.ic_arrow_back_24dp
    imageTintList = context.getColorStateListCompat(R.color.accent)
    elevation = dip(4f)
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    setOnClickListener { viewModel.onBackPressed() }
  }

  private val infoButton = ctx.imageView {
    setBackgroundResource(R.drawable.bg_white_button_28dp)
    imageResource = R.drawable.ic_info_24dp
    imageTintList = context.getColorStateListCompat(R.color.accent)
    elevation = dip(4f)
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    setOnClickListener { viewModel.openInfo() }
  }

  /**
   * Unlike the other buttons, a click goes to the map's own location check rather than to the view
   * model; the button is shown only after a successful fetch with permission granted.
   */
  private val locationButton = ctx.view(::UserLocationPermissionButton) {
    setBackgroundResource(R.drawable.bg_white_button_28dp)
    imageResource = R.drawable.ic_position_24dp
    imageTintList = context.getColorStateListCompat(R.color.accent)
    elevation = dip(4f)
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    id = View.NO_ID
    setOnClickListener {
      map.checkLocation()
    }
  }

  private val fuelTypeText = ctx.textView {
    setBackgroundResource(R.drawable.bg_white_button_28dp)
    setCompoundDrawableResources(
      start = R.drawable.ic_drop_24dp
    )
    compoundDrawablePadding = dip(8)
    elevation = dip(4f)
    gravity = Gravity.CENTER_VERTICAL
    setLeftDrawableTint(R.color.accent)
    setPadding(dip(16), paddingTop, dip(24), paddingBottom)
    applyStyleOption9()
    setAccentTextColor()

    setOnClickListener { viewModel.showFuelTypeSelector() }
  }

  private val mapErrorView = ctx.view(::MapErrorView)

  /**
   * Its 8dp elevation is above the 4dp of the controls, so while loading it draws over them; it
   * starts hidden until the first fetch state arrives.
   */
  private val progressBar = ctx.view(::WrappedMozenProgressBar) {
    elevation = dip(8f)
    visibility = View.GONE
  }

  /**
   * Full-screen translucent scrim that, like balanceText and topUpInfo, opens card top-up on
   * click; it is shown only while the top-up hint is visible.
   */
  private val overlay = ctx.view(::View) {
    setOnClickListener { viewModel.showCardTopUp() }
    elevation = dip(4f)
    setBackgroundResource(R.color.translucent_black)
  }

  /**
   * The close icon only hides the hint, while a tap anywhere else on the card opens top-up.
   */
  private val topUpInfo = ctx.view(::FuelCardTopUpInfo) {
    elevation = dip(4f)

    closeIcon.setOnClickListener {
      viewModel.hideCardTopUpHint()
    }
    setOnClickListener { viewModel.showCardTopUp() }

    visibility = View.GONE
  }

  /**
   * The map fills the parent with no elevation, so the 4dp controls, scrim and hint draw above it.
   */
  override val root: ContourLayout = ContourLayout(ctx).apply {
    id = FuelMapFlow.viewId

    map.layoutBy(
      x = parentWidth(),
      y = parentHeight()
    )

    // Example: on a 360dp-wide screen the back button spans 16..64dp and the info button
    // 296..344dp, so balanceText below may be at most 296 - 64 = 232dp wide.
    backButton.layoutBy(
      x = leftTo { parent.left() + 16.xdip }.widthOf { 48.xdip },
      y = topTo { parent.top() + 16.ydip }.heightOf { 48.ydip }
    )
    infoButton.layoutBy(
      x = rightTo { parent.right() - 16.xdip }.widthOf { 48.xdip },
      y = topTo { parent.top() + 16.ydip }.heightOf { 48.ydip }
    )
    locationButton.layoutBy(
      x = rightTo { parent.right() - 16.xdip }.widthOf { 48.xdip },
      y = bottomTo { parent.bottom() - 24.ydip }.heightOf { 48.ydip }
    )
    fuelTypeText.layoutBy(
      x = leftTo { parent.left() + 16.xdip },
      y = bottomTo { parent.bottom() - 24.ydip }.heightOf { 48.ydip }
    )

    // Inside apply, a bare overlay would resolve to the ViewGroup's own overlay property, so the
    // qualifier selects this class's scrim view.
    this@FuelPaymentMapControllerUi.overlay.layoutBy(
      x = parentWidth(),
      y = parentHeight()
    )

    // Balance is centered and never wider than the gap between the back and info buttons
    balanceText.layoutBy(
      x = centerHorizontallyTo { parent.centerX() }
        .widthOf(SizeMode.AtMost) { infoButton.left() - backButton.right() },
      y = topTo { parent.top() + 16.ydip }.heightOf { 48.ydip }
    )

    // Inset 16dp on both sides and placed 16dp under the balance pill; its height follows its
    // content.
    topUpInfo.layoutBy(
      x = parentWidth(16),
      y = topTo { balanceText.bottom() + 16.ydip }
    )

    progressBar.layoutBy(
      x = parentWidth(),
      y = parentHeight()
    )

    // Shares the bottom inset with the fuel type and location buttons; no overlap occurs because
    // those buttons are hidden in every case where this view is shown.
    mapErrorView.layoutBy(
      x = parentWidth(16),
      y = bottomTo { parent.bottom() - 24.ydip }
    )
  }

  /**
   * Content is requested before the subscription starts; the observation is tied to root.
   */
  init {
    // Initial fetch
    viewModel.fetchContent()

    // Subscriptions
    viewModel.stateFlow.observe(root) {
      // A null fuel type sets the text to null, clearing the label.
      diff(State::selectedFuelType) {
        fuelTypeText.text = it.selectedFuelType?.name
      }

      // Stations are drawn only when a fuel type is selected; with none, the map keeps whatever it
      // showed before.
      diff(State::fuelStations, State::selectedFuelType) { props ->
        props.selectedFuelType?.let { fuelType ->
          map.showStations(fuelType.id, props.fuelStations)
        }
      }

      // Permission is nullable: only true shows the buttons, so null counts as not granted here.
      diff(State::fetchState, State::isPermissionGranted) { props ->
        progressBar.visibility = when {
          props.fetchState.isLoading() -> View.VISIBLE
          else -> View.GONE
        }

        when {
          props.fetchState.isSuccess() && props.isPermissionGranted == true -> {
            fuelTypeText.visibility = View.VISIBLE
            locationButton.visibility = View.VISIBLE
          }

          else -> {
            fuelTypeText.visibility = View.GONE
            locationButton.visibility = View.GONE
          }
        }
      }

      // Errors
      diff(State::isPermissionGranted, State::fetchState) { props ->
        mapErrorView.run {
          visibility = when {
            // Here null permission counts as not denied: with fetchState not failed and permission
            // null the view stays GONE, and only an explicit false or a failed fetch shows it.
            props.fetchState.isFail().not() && props.isPermissionGranted != false -> View.GONE

            else -> View.VISIBLE
          }
          // A failed fetch wins: with fetch failed and permission false the type is NoContent and
          // the button reloads.
          type = when {
            props.fetchState.isFail() -> MapErrorView.Type.NoContent
            else -> MapErrorView.Type.NoPermission
          }

          when {
            // Analytics fire every time this block runs with the view visible.
            type == MapErrorView.Type.NoPermission && visibility == View.VISIBLE -> {
              analytics.logEvent("FuelPayment_MapLocationDisabled_Showed")
            }

            type == MapErrorView.Type.NoContent && visibility == View.VISIBLE -> {
              analytics.logEvent("FuelPayment_MapError_Showed")
            }
          }

          // The listener is replaced on each run, so it always acts on the props of the latest
          // emission.
          onButtonClick = {
            when {
              props.fetchState.isFail() -> {
                viewModel.fetchContent()
                analytics.logEvent("FuelPayment_MapReload_Clicked")
              }
              else -> {
                permissionChecker.launchPermissionFlow()
                analytics.logEvent("FuelPayment_EnableMapLocation_Clicked")
              }
            }
          }
        }
      }

      // User location request
      diff(State::isPermissionGranted) { props ->
        if (props.isPermissionGranted == true) {
          // Zooming happens whenever the permission becomes granted, including in the first state
          // observed, not only on a change from denied to granted.
          map.zoomToUserPosition()
        }
      }

      // Balance
      diff(
        *arrayOf(
          State::balance,
          State::isBenzuberBalance,
          State::benzuberLimit
        )
      ) { props ->
        balanceText.visibility = if (props.balance != null) {
          View.VISIBLE
        } else {
          View.GONE
        }
        // balance gates visibility, but when isBenzuberBalance is true the text shows
        // benzuberLimit instead of balance.
        props.balance?.let {
          balanceText.text = if (props.isBenzuberBalance) {
            "Доступно: ${props.benzuberLimit?.formatMoney(withCurrency = true)}"
          } else {
            it.formatMoney(withCurrency = true)
          }
        }
      }

      // The overlay, the balance icon and the hint card are updated only while balance is
      // non-null.
      diff(
        *arrayOf(
          State::balance,
          State::isFuelTopUpHintVisible,
          State::isFuelWarningVisible,
          State::topUpCardIcon
        )
      ) { props ->
        if (props.balance != null) {
          overlay.visibility = when {
            props.isFuelTopUpHintVisible -> View.VISIBLE
            else -> View.GONE
          }

          balanceText.setCompoundDrawableResources(
            start = props.topUpCardIcon.iconRes
          )

          topUpInfo.run {
            // The hint takes precedence: if both flags are true, the wallet icon and top-up text
            // are shown, not the warning.
            when {
              props.isFuelTopUpHintVisible -> {
                visibility = View.VISIBLE
                iconImage.apply {
                  setImageResource(R.drawable.ic_wallet_24dp)
                  imageTintList = topUpInfo.context.getColorStateListCompat(R.color.ui_technical)
                }
                titleText.text = "Пополнение счета"
                subtitleText.text = "Здесь можно пополнить вашу топливную карту."
              }

              props.isFuelWarningVisible -> {
                visibility = View.VISIBLE
                iconImage.apply {
                  setImageResource(R.drawable.img_attention_secondary_variant_24dp)
                  // Clearing the tint lets the attention image show its own colors after the hint
                  // branch may have tinted it.
                  imageTintList = null
                }
                titleText.text = "Пополните счет"
                // balance is known non-null here from the enclosing check, so formatMoney is
                // called directly.
                subtitleText.text = "У вас на счете ${props.balance.formatMoney(withCurrency = true)}. " +
                  "Этого может не хватить, чтобы заправиться. "
              }

              else -> {
                visibility = View.GONE
              }
            }
          }
        }
      }
    }
  }

  companion object {
    /**
     * Generated once when the companion is initialized, so every instance of this screen gives its
     * map the same id.
     */
    val mapId = View.generateViewId()
  }
}
