/*
 * Parcelable screen key carrying the selected balance id, which builds a new
 * GasTopUpFormController.
 */
package ru.ralvodex.mozen.ui.gas.topup.form

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class GasTopUpFormKey(
        val balanceId: String
) : ScreenKey() {

    override fun createController(): Controller = GasTopUpFormController()

}
