/*
 * Turns any Throwable from a fuel payment call into a UI error. The two gas payment server errors
 * map to their fixed cases, and everything else becomes Unknown.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen.mapper

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.ui.fuel.payment.form.screen.entity.FuelPaymentErrorUM

fun Throwable.toFuelPaymentErrorUM(
  resourceReader: ResourceReader
): FuelPaymentErrorUM {
  return when (this) {
    is NetworkError.ServerError.GasPaymentError.GasPriceChanged -> {
      FuelPaymentErrorUM.PriceChanged
    }
    is NetworkError.ServerError.GasPaymentError.GasDispenserLocked -> {
      FuelPaymentErrorUM.DispenserLocked
    }
    else -> {
      // When the throwable has no message, the localized generic text from ResourceReader is used
      // instead, so Unknown never holds a null message.
      FuelPaymentErrorUM.Unknown(
        message = this.message ?: resourceReader.getString(R.string.something_went_wrong)
      )
    }
  }
}
