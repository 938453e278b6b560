/*
 * Parcelable alert content: an optional title, required text and the action the alert offers.
 */
package ru.ralvodex.mozen.ui.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertPayloadUM(
    val title: String?,
    val text: String,
    val alertPayloadAction: AlertPayloadActionUM
) : Parcelable
