/*
 * Shows the top-up summary as a list built by a typed Epoxy controller. Callers pass a
 * TopupInfoParams to setParams, which hands it to the controller. Epoxy then runs buildModels
 * again and updates the rows that changed.
 */
package ru.ralvodex.mozen.topup.ui.confirmation.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.mozen.topup.ui.confirmation.entity.TopupInfoParams
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_

class TopupInfoSection(context: Context) : EpoxyRecyclerView(context) {

  private val controller = object : TypedEpoxyController<TopupInfoParams>() {
    // The operation type row is always shown, and each other row appears only when its string is
    // not blank.
    override fun buildModels(params: TopupInfoParams) {
      addInfoRow(
        nameText = "Тип операции:",
        value = "Пополнение баланса",
        IsLightName = true
      )

      // paymentMethod is nullable, so isNullOrBlank is used here, and the negated check lets it be
      // passed on as a non-null value.
      if (!params.paymentMethod.isNullOrBlank())
        addInfoRow(
          nameText = "Способ пополнения:",
          value = params.paymentMethod,
          IsLightName = true
        )

      if (params.amountAndFee.isNotBlank())
        addInfoRow(
          nameText = "Сумма пополнения:",
          value = params.amountAndFee,
          IsLightName = true
        )

      if (params.toRequisite.isNotBlank())
        addInfoRow(
          nameText = "На баланс в парке:",
          value = params.toRequisite,
          IsLightName = true
        )

      if (params.fee.isNotBlank())
        addInfoRow(
          nameText = "Комиссия:",
          value = params.fee,
          IsLightName = true
        )

      // Both spacers always render, one of height 8 and one of height 4, before the amount row.
      // Their second id parts differ, so their ids stay distinct.
      add(
        SpaceItemModel_()
          .id("space", 1L)
          .height(8)
      )

      add(
        SpaceItemModel_()
          .id("space", 2L)
          .height(4)
      )

      // The credited amount row passes false, so its name and value are drawn bold.
      if (params.amount.isNotBlank())
        addInfoRow(
          nameText = "Будет начисленно:",
          value = params.amount,
          IsLightName = false
        )
    }
  }

  init {
    setController(controller)
    layoutManager = LinearLayoutManager(context)
    // The list is not treated as a scroll container and shows no overscroll effect.
    isScrollContainer = false
    overScrollMode = View.OVER_SCROLL_NEVER
  }

  /**
   * setData replaces the controller's data and triggers a new build, so calling this again with
   * new params refreshes the rows.
   */
  fun setParams(params: TopupInfoParams) {
    controller.setData(params)
  }
}
