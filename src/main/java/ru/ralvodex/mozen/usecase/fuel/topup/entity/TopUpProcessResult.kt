/*
 * Models the three outcomes of a fuel top-up: a pending payment form plus fixed fail and success
 * addresses, a completed top-up, or a failure that carries a message. Pending writes its own
 * equality, hash and string so that all three URLs count, though only formUrl varies between
 * instances.
 */
package ru.ralvodex.mozen.usecase.fuel.topup.entity

sealed class TopUpProcessResult {
    class Pending(val formUrl: String) : TopUpProcessResult() {
        val failUrl = "https://fuel.fleetora.example/fail"
        val successUrl = "https://fuel.fleetora.example/success"

        override fun toString(): String {
            return "Pending(formUrl=$formUrl, failUrl=$failUrl, successUrl=$successUrl)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pending) return false

            if (formUrl != other.formUrl) return false
            if (failUrl != other.failUrl) return false
            if (successUrl != other.successUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = formUrl.hashCode()
            result = 31 * result + failUrl.hashCode()
            result = 31 * result + successUrl.hashCode()
            return result
        }
    }

    object Success : TopUpProcessResult()
    data class Fail(val message: String) : TopUpProcessResult()
}
