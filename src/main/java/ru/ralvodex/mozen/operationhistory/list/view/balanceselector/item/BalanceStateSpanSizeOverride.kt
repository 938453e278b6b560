package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item

import com.airbnb.epoxy.EpoxyModel

object BalanceStateSpanSizeOverride : EpoxyModel.SpanSizeOverrideCallback {
    // The last item of an odd-sized list takes the full row, others take half.
    override fun getSpanSize(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int
    ): Int {
        // With 2 spans and 5 items, positions 0–3 get 1 span and position 4 gets 2, so the last
        // item fills its row.
        return if (position + 1 == itemCount && itemCount % 2 == 1) totalSpanCount
        else totalSpanCount / 2
    }
}
