/*
 * Stacks the payment toolbar, a centered message block with an optional rules button, and a fuel
 * selector into one vertical header. setFuelTypes fills the selector and sets the propane flag.
 * setConstraintApplied sets the rules flag. Both then call updateMessages, which picks the
 * background, message text, icon and button visibility from the two flags. Balance calls are
 * passed straight to the toolbar.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.style.applyStyleOption8
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.util.resetCompoundDrawableBounds
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelTypeWithPriceUM
import splitties.dimensions.dip
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class FuelPaymentHeaderView(context: Context, private val analyticsLogger: AnalyticsLogger) : LinearLayout(context) {

    companion object {
        private val DEFAULT_VALUE = 0
    }

    val toolbar = view(::FuelPaymentToolbar)

    private val propaneMessage = textView {
        applyStyleOption8()
        setPrimaryInverseTextColor()
        gravity = Gravity.CENTER
        compoundDrawablePadding = dip(8)
    }

    val fuelSelector = view(::FuelSelectorView)

    val rulesButton = textView {
        applyStyleOption9()
        setPrimaryInverseTextColor()
        setBackgroundResource(R.drawable.bg_transparent_white_button)
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    init {

        orientation = VERTICAL

        add(toolbar, lParams(matchParent, wrapContent))

        // This block gets zero height with weight 1, so it takes the space the toolbar and
        // selector leave and centers the message within it.
        verticalLayout {
            gravity = Gravity.CENTER
            add(propaneMessage, lParams {
                leftMargin = dip(16)
                rightMargin = dip(16)
            })
            add(rulesButton, lParams(matchParent, dip(56)) {
                topMargin = dip(16)
                leftMargin = dip(24)
                rightMargin = dip(24)
            })
        }.also { add(it, lParams(matchParent, 0, weight = 1f)) }

        add(fuelSelector, lParams(matchParent, wrapContent))
    }

    /**
     * Stays true until the first setFuelTypes call, so only that call reorders the list.
     */
    private var sortPending = true
    /**
     * Stays null until setFuelTypes runs, which keeps updateMessages from drawing anything before
     * the fuel type is known.
     */
    private var isPropane: Boolean? = null
    private var constraintApplied = true

    /**
     * If setConstraintApplied is called before any setFuelTypes, its flag is only stored and takes
     * effect on the next setFuelTypes. When the flag is true, the rules button is hidden.
     * Otherwise the button is shown, and the propane flag picks an accent or black background.
     */
    private fun updateMessages() {
        val isPropane = this.isPropane ?: return

        if (constraintApplied) {
            rulesButton.visibility = View.GONE
            if (isPropane) {
                setBackgroundResource(R.color.accent)
                propaneMessage.resetCompoundDrawableBounds()
                propaneMessage.text = "Дождитесь заправщика.\nСамостоятельно заправляться газом\u00a0запрещено"
            } else {
                setBackgroundResource(R.color.black)
                propaneMessage.setCompoundDrawableResources(R.drawable.img_warning_24dp)
                propaneMessage.text = "Не снимайте пистолет"
            }
        } else {
            // The analytics event is logged on every run in this state, so each repeated
            // setFuelTypes or setConstraintApplied call logs it again.
            rulesButton.visibility = View.VISIBLE
            if (isPropane) {
                analyticsLogger.logEvent("FuelPayment_PropaneRulesNotAccepted_Showed")
                setBackgroundResource(R.color.accent)
                propaneMessage.resetCompoundDrawableBounds()
                propaneMessage.text = "Чтобы заправляться газом,\nознакомьтесь с правилами"
                rulesButton.text = "Как заправляться газом"
            } else {
                analyticsLogger.logEvent("FuelPayment_FuelRulesNotAccepted_Showed")
                setBackgroundResource(R.color.black)
                propaneMessage.resetCompoundDrawableBounds()
                propaneMessage.text = "Чтобы заправляться,\nознакомьтесь с правилами"
                rulesButton.text = "Как заправляться через Tankio"
            }
        }
    }

    /**
     * Устанавливает типы топлива, доступных на данном АЗС и выбранный тип.
     * При первом вызове сортирует список так, чтобы выбранный тип стоял вначале.
     */
    fun setFuelTypes(selectedGasTypeId: String, fuels: List<FuelTypeWithPriceUM>) {
        isPropane = FuelType.isSupported(selectedGasTypeId)
        var sortedFuels = fuels
        // Later calls keep the caller's order, so the selected type is first only if the caller's
        // list already puts it there.
        if (sortPending) {
            sortPending = false

            // compareBy on a Boolean orders false before true, so the selected id comes first, and
            // the stable sort keeps the rest in order. Example: ids A, B, C with B selected become
            // B, A, C.
            sortedFuels = fuels
                .sortedWith(compareBy { it.fuelTypeId != selectedGasTypeId })
        }

        // Right after the first sort this is 0. Later it is the id's position in the given list,
        // or -1 when no item matches.
        val selectedGasTypeIndex = sortedFuels.indexOfFirst { it.fuelTypeId == selectedGasTypeId }
        fuelSelector.apply {
            setData(sortedFuels, selectedGasTypeId)
            (layoutManager as LinearLayoutManager).scrollToPosition(selectedGasTypeIndex)
        }

        updateMessages()
    }

    fun setBalance(balance: Money) {
        toolbar.setBalance(balance)
    }

    fun setCardBalanceVisible(visible: Boolean) {
        toolbar.setCardBalanceVisible(visible)
    }

    fun setConstraintApplied(b: Boolean) {
        constraintApplied = b
        updateMessages()
    }

}
