/*
 * Holds a single order id as a screen parameter with value equality.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.entity

data class Params(val orderId: String)
