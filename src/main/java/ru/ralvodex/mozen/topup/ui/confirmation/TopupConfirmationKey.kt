/*
 * Parcelable screen key carrying the same five top-up fields as Params, and it builds the
 * confirmation controller.
 */
package ru.ralvodex.mozen.topup.ui.confirmation

import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class TopupConfirmationKey(
    val balanceId: String,
    val balanceName: String,
    val cardId: String?,
    val cardName: String?,
    val amount: Long
) : ScreenKey(), Parcelable {
    /**
     * The controller takes no arguments and reads its values back from this key.
     */
    override fun createController(): Controller = TopupConfirmationController()
}
