/*
 * Shows fuel types with their prices as an Epoxy-driven list. setData hands the list and the
 * selected id to a typed controller, which rebuilds one item model per entry. The controller marks
 * the entry whose id matches as selected and routes item clicks to itemClickListener.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.view

import android.content.Context
import com.airbnb.epoxy.Typed2EpoxyController
import ru.ralvodex.mozen.ui.core.view.OrientationAwareEpoxyRecyclerView
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelTypeWithPriceUM
import splitties.dimensions.dip

class FuelSelectorView(context: Context) : OrientationAwareEpoxyRecyclerView(context) {

  var itemClickListener: ((FuelTypeWithPriceUM) -> Unit)? = null

  private val controller = object : Typed2EpoxyController<List<FuelTypeWithPriceUM>, String>() {
    override fun buildModels(data: List<FuelTypeWithPriceUM>, selectedId: String?) {
      data.forEach {
        // fuelTypeId is the Epoxy model id, so it identifies each item across rebuilds.
        FuelItemViewModel_()
            .id(it.fuelTypeId)
            .price(it.formattedPrice)
            .type(it.fuelTypeName)
            .isSelected(it.fuelTypeId == selectedId)
            .clickListener { itemClickListener?.invoke(it) }
            .addTo(this)
      }
    }
  }

  fun setData(fuels: List<FuelTypeWithPriceUM>, selectedId: String) = controller.setData(fuels, selectedId)

  init {
    itemAnimator = null
    setController(controller)
    setItemSpacingDp(8)
    setPadding(dip(16), paddingTop, dip(16), paddingBottom)
  }
}
