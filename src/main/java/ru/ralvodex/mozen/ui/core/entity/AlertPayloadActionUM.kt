/*
 * Sealed, parcelable alert actions, each holding a string resource for its own button label beside
 * a shared cancel label; None and Support differ only by variant type.
 */
package ru.ralvodex.mozen.ui.core.entity

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ru.ralvodex.mozen.R

sealed class AlertPayloadActionUM : Parcelable {

    abstract val actionText: Int

    // Cancel action text, shared by all alert actions
    val defaultActionText: Int = R.string.alert_action_cancel

    @Parcelize
    data class None(
        @StringRes override val actionText: Int
    ) : AlertPayloadActionUM()

    @Parcelize
    data class Support(
        @StringRes override val actionText: Int
    ) : AlertPayloadActionUM()
}
