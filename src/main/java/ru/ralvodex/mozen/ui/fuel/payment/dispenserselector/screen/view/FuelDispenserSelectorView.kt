/*
 * A three-column grid of dispenser tiles, one span each, which an Epoxy controller builds from the
 * selected gas type and the dispenser list passed to setData. Each tile is told whether it is
 * locked and whether it offers the selected gas. Only tiles that are both unlocked and offering
 * the gas forward taps to clickListener.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.Typed2EpoxyController
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.ui.core.view.OrientationAwareEpoxyRecyclerView
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelDispenserUM
import ru.ralvodex.mozen.ui.fuel.payment.common.extensions.showDispenserLockedHelpDialog

class FuelDispenserSelectorView(
  context: Context,
  private val analytics: AnalyticsLogger,
  private val onDisabledClick: () -> Unit,
) : OrientationAwareEpoxyRecyclerView(context) {

  private val epoxyController = object : Typed2EpoxyController<String, List<FuelDispenserUM>>() {
    override fun buildModels(selectedGasType: String, dispenserList: List<FuelDispenserUM>) {
      dispenserList.forEach { dispenser ->
        val isGasAvailable = selectedGasType in dispenser.availableGasTypes
        val isLocked = dispenser.isLocked
        add(FuelDispenserItemViewModel_().apply {
          // The id includes both flags, for example "7_true_false", so a flag change gives a new
          // id and Epoxy treats the tile as a different item.
          id("${dispenser.dispenserId}_${isGasAvailable}_${isLocked}")
          label(dispenser.label)
          isLocked(isLocked)
          isGasAvailable(isGasAvailable)
          if (isGasAvailable && !isLocked) {
            // clickListener is read at tap time, so a listener set after setData still takes
            // effect.
            clickListener { this@FuelDispenserSelectorView.clickListener?.invoke(dispenser) }
          } else {
            // Taps on a locked tile log the event and open the help dialog, while an unlocked tile
            // that lacks the gas ignores taps.
            clickListener {
              if (dispenser.isLocked) {
                analytics.logEvent("FuelPayment_DisabledTrk_Clicked")
                showDispenserLockedHelpDialog(context, dispenser.label, onDisabledClick)
              }
            }
          }
          spanSizeOverride { totalSpanCount, position, itemCount -> 1 }
        })
      }
    }

  }

  init {
    // Item change animations are turned off
    itemAnimator = null
    layoutManager = GridLayoutManager(context, 3)

    setController(epoxyController)
  }

  var clickListener: ((FuelDispenserUM) -> Unit)? = null

  fun setData(fuelTypeId: String, fuelDispensers: List<FuelDispenserUM>) = epoxyController.setData(fuelTypeId, fuelDispensers)

  fun setItemClickListener(listener: (FuelDispenserUM) -> Unit) {
    clickListener = listener
  }
}
