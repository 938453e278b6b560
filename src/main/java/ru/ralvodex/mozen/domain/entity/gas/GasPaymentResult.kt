/*
 * A single-field result that carries a gas payment's order id.
 */
package ru.ralvodex.mozen.domain.entity.gas

data class GasPaymentResult(
    val orderId: String,
)
