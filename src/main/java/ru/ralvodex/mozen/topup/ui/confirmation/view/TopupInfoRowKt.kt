/*
 * Adds one TopupInfoRow model to an Epoxy controller, using its name text as the model's id.
 */
package ru.ralvodex.mozen.topup.ui.confirmation.view

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.addInfoRow(nameText: String?, value: String, IsLightName: Boolean) {
  add(
    TopupInfoRowModel_()
      .id(nameText)
      .isLightName(IsLightName)
      .nameText(nameText)
      .valueText(value)
  )
}
