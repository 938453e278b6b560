/*
 * UI model of a fuel dispenser: its id, label, offered gas types and lock state.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.entity

import ru.ralvodex.mozen.domain.entity.gas.FuelType

 data class FuelDispenserUM(
	 val dispenserId: String,
	 val label: String,
	 val availableGasTypes: Set<String>,
	 val isLocked: Boolean
 )
