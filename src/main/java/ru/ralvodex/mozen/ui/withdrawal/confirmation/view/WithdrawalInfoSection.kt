/*
 * Non-scrolling vertical Epoxy list that renders the withdrawal summary. setParams hands the data
 * to a typed controller, which builds the rows in this order: the fixed operation type, source,
 * debited amount, optional destination and phone, and fee. Then come a spacer, a thin divider,
 * another spacer and the received amount with a default-coloured label.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation.view

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.view.DividerView
import ru.ralvodex.mozen.ui.core.view.DividerViewModel_
import ru.ralvodex.mozen.ui.withdrawal.confirmation.entity.WithdrawalInfoParams

class WithdrawalInfoSection(
  context: Context
): EpoxyRecyclerView(context, null, 0) {

  /**
   * Owned by this view; it builds models only once setParams supplies data.
   */
  private val controller = object : TypedEpoxyController<WithdrawalInfoParams>() {
    override fun buildModels(params: WithdrawalInfoParams) {
      addInfoRow("Тип операции:", "Вывод средств", true)
      addInfoRow("Со счета:", params.fromBalance, true)
      addInfoRow("Сумма списания:", params.amountAndFee, true)
      // Rows are skipped only for null values; an empty string still adds a row.
      params.toRequisite?.let { addInfoRow("На счет:", it, true) }
      params.phoneNumber?.let { addInfoRow("На номер телефона:", it, true) }
      addInfoRow("Комиссия за вывод:", params.fee, true)

      // Both spacers use the id "space" and differ only by the number, which keeps their ids
      // unique.
      add(
        SpaceItemModel_()
          .height(8)
          .id("space", 1L)
      )

      add(
        DividerViewModel_()
          .id("divider")
          .type(DividerView.Type.Thin)
          .color(R.attr.dividerColor)
      )

      add(
        SpaceItemModel_()
          .height(4)
          .id("space", 2L)
      )

      addInfoRow("Вы получите:", params.amount, false)
    }
  }

  init {
    setController(controller)
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    // These two lines drop scroll-container behaviour and the overscroll effect, so the list acts
    // as a static block of rows.
    isScrollContainer = false
    overScrollMode = View.OVER_SCROLL_NEVER
  }

  fun setParams(params: WithdrawalInfoParams) {
    controller.setData(params)
  }
}
