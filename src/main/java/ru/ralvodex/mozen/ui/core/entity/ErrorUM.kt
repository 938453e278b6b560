/*
 * Parcelable UI errors: Message carries text and an optional alert payload, while Dialog carries
 * an optional title, a required primary action and an optional secondary action.
 */
package ru.ralvodex.mozen.ui.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ErrorUM : Parcelable {

    abstract val message: String?

    @Parcelize
    data class Message(
        override val message: String?,
        val alertPayload: AlertPayloadUM?
    ) : ErrorUM()

    @Parcelize
    data class Dialog(
        override val message: String?,
        val primaryAction: Action,
        val secondaryAction: Action?,
        val title: String?
    ) : ErrorUM()

    /**
     * Cancel and ScreenSpecific both carry only a name string, so callers tell them apart by type.
     */
    sealed class Action : Parcelable {
        abstract val name: String

        @Parcelize
        data class Cancel(override val name: String) : Action()

        @Parcelize
        data class ScreenSpecific(override val name: String) : Action()
    }
}
