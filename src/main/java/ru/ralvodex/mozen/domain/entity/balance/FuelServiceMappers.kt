/*
 * Exactly one lowercase literal selects its own FuelService; any other text, including empty,
 * yields GPN.
 */
package ru.ralvodex.mozen.domain.entity.balance

fun String.toFuelService(): FuelService {
    return if (this == "benzuber")
        FuelService.Benzuber
    else
        FuelService.GPN
}
