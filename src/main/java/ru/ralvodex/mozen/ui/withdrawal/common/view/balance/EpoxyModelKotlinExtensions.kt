package ru.ralvodex.mozen.ui.withdrawal.common.view.balance

import com.airbnb.epoxy.ModelCollector

// The Kotlin builder of this package's model, written from its callers: creates the model, lets the
// block set it up and adds it to the controller.
inline fun ModelCollector.balanceItemView(modelInitializer: BalanceItemViewModel_.() -> Unit) {
    add(BalanceItemViewModel_().apply(modelInitializer))
}
