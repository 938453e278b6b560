package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyModel
import ru.ralvodex.mozen.R
import splitties.dimensions.dip

/** The placeholder page shown while the balances load: a shimmering block in place of the amount. */
open class BalanceShimmerItemViewModel_ : EpoxyModel<BalanceShimmerItemView>() {

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    // 0: Epoxy gives the class a view type of its own (there is no layout to take it from).
    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): View = BalanceShimmerItemView(parent.context, null, 0).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(dip(24), dip(16), dip(24), dip(24))
        addView(View(context).apply { setBackgroundResource(R.drawable.bg_on_surface_dark_secondary_rounded_8dp) },
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(58)))
    }

    override fun id(id: CharSequence?): BalanceShimmerItemViewModel_ {
        super.id(id)
        return this
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
