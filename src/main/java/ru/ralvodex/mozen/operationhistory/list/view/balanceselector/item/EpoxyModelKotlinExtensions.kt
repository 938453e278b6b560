package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item

import com.airbnb.epoxy.ModelCollector

// The Kotlin builder of this package's state item model, written from its caller (ParkBalanceItemView).
inline fun ModelCollector.parkBalanceStateItem(modelInitializer: ParkBalanceStateItemViewModel_.() -> Unit) {
    add(ParkBalanceStateItemViewModel_().apply(modelInitializer))
}
