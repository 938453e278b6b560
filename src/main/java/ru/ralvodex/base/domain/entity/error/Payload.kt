/*
 * Optional error extras: an alert, an update URL and a support-button flag, each nullable.
 */
package ru.ralvodex.base.domain.entity.error

data class Payload(
    val alertPayload: AlertPayload?,
    val updateUrl: String?,
    val showSupportButton: Boolean?
)
