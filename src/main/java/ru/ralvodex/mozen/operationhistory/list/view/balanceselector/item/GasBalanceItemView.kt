/*
 * Stacks a large centred balance amount above a top-up card in a vertical layout. setBalance fills
 * the amount, and setTopUpClickListener supplies the card's click handler at any time, before or
 * after layout.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.airbnb.paris.extensions.style
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.view.AmountView
import splitties.dimensions.dip

/** A fuel card balance page of the balance selector: the amount and its top-up card. */
class GasBalanceItemView(context: Context) : LinearLayout(context) {

    /**
     * Stays null until set, and a tap with no listener does nothing.
     */
    private var topUpClickListener: (() -> Unit)? = null

    private val balanceView = AmountView(context).apply {
        style(TextStyle.montserratBold40_58)
        setPrimaryInverseTextColor()
        gravity = Gravity.CENTER_HORIZONTAL
    }

    private val topUpCard = Card(context).apply {
        setIcon(R.drawable.img_card_with_plus_32dp)
        setCaption("Пополнить\nбаланс")
        // The field is read on each tap, so replacing the listener later needs no new click
        // binding.
        setOnClickListener { topUpClickListener?.invoke() }
    }

    init {
        orientation = VERTICAL
        setPadding(dip(16), dip(16), dip(16), dip(24))
        addView(balanceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The 16dp top margin keeps the card apart from the amount above it.
        addView(topUpCard, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dip(16) })
    }

    fun setBalance(balance: Money) = balanceView.setMoneyValue(balance)

    fun setTopUpClickListener(listener: (() -> Unit)?) {
        topUpClickListener = listener
    }
}
