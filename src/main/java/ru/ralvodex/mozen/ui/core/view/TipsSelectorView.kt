/*
 * A RecyclerView that shows tips through its own TypedEpoxyController; setData rebuilds one model
 * per tip, and the click callback is stored on the controller.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import com.airbnb.epoxy.StringAttributeData
import com.airbnb.epoxy.TypedEpoxyController

class TipsSelectorView(context: Context) : OrientationAwareEpoxyRecyclerView(context) {

    private val tipController = TipEpoxyController()

    init {
        setController(tipController)
        setItemSpacingDp(8)
        // Applies 16dp of padding on each side, so at density 3.0 this gives 48px.
        val horizontalPadding = (16 * getContext().resources.displayMetrics.density).toInt()
        setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
    }

    fun setData(tips: List<TipUM>) {
        tipController.setData(tips)
    }

    fun setItemClickListener(listener: (TipUM) -> Unit) {
        tipController.listener = listener
    }

    class TipEpoxyController() : TypedEpoxyController<List<TipUM>>() {

        var listener: ((TipUM) -> Unit)? = null

        override fun buildModels(tips: List<TipUM>) {
            tips.forEach { tip ->
                val model = TipItemViewModel_()
                // label is given a fresh object first because label(...) writes into it and would
                // throw on null.
                model.label = StringAttributeData(0)
                model.clickListener = null
                // This cast assumes every tip is a MoneyAmountTipUM; any other subtype throws a
                // ClassCastException.
                val moneyTip = tip as TipUM.MoneyAmountTipUM
                model.id(moneyTip.id)
                model.label(moneyTip.formattedAmount)
                // The lambda reads listener when clicked, so a listener set after setData still
                // takes effect.
                model.clickListener { listener?.invoke(tip) }
                add(model)
            }
        }
    }
}
