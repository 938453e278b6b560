/*
 * A sealed top-up outcome with three cases: Success with an order id, Fail with a message, or
 * Pending with a form URL and order id.
 */
package ru.ralvodex.mozen.domain.entity.gas

sealed class AcquiringGasTopUpResult {
    data class Success(val orderId: String): AcquiringGasTopUpResult()
    data class Fail(val message: String): AcquiringGasTopUpResult()
    /**
     * failUrl and successUrl take fixed default values when a caller omits them.
     */
    data class Pending(
        val formUrl: String,
        val orderId: String,
        val failUrl: String = "https://fuel.example/fail",
        val successUrl: String = "https://fuel.example/success",
    ) : AcquiringGasTopUpResult()
}
