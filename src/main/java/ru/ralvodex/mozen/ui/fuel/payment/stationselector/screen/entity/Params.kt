/*
 * Holds the ids of the stations that may be selected, as a set whose element type is left open.
 */
package ru.ralvodex.mozen.ui.fuel.payment.stationselector.screen.entity

data class Params(val stationsToSelectIds: Set<*>)
