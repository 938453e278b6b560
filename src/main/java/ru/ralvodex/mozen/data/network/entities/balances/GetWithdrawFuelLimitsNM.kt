/*
 * Carries the driver withdraw-fuel-limit UI fields; a missing JSON key leaves the default empty
 * list.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM

@JsonClass(generateAdapter = true)
data class GetWithdrawFuelLimitsNM(
  val driverWithdrawFuelLimitsUiFields: List<BalanceDetailsUiFieldNM> = emptyList()
)
