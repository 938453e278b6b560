/*
 * Alert data with an optional title, required text and an AlertPayloadAction.
 */
package ru.ralvodex.base.domain.entity.error

data class AlertPayload(
    val title: String?,
    val text: String,
    val alertPayloadAction: AlertPayloadAction
)
