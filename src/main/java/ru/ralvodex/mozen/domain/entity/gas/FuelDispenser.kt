/*
 * Holds one dispenser's id, number, lock flag and set of usable gas types.
 */
package ru.ralvodex.mozen.domain.entity.gas

data class FuelDispenser(
    val id: String,
    val availableGasTypes: Set<String>,
    /**
     * Dispenser's number
     */
    val index: Int,
    val isLocked: Boolean,
)
