/*
 * Adds a single info-row model to an Epoxy model collector.
 */
@file:JvmName("WithdrawalInfoRowKt")

package ru.ralvodex.mozen.ui.withdrawal.confirmation.view

import com.airbnb.epoxy.ModelCollector

/**
 * The label is the model id, so labels must be unique within one build.
 */
fun ModelCollector.addInfoRow(name: String?, value: String, isLightName: Boolean) {
  add(
    WithdrawalInfoRowModel_()
      .id(name)
      .isLightName(isLightName)
      .nameText(name)
      .valueText(value)
  )
}
