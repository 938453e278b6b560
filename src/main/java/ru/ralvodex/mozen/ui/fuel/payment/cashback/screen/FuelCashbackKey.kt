/*
 * A parcelable screen key. Each call to createController returns a new cashback controller.
 */
package ru.ralvodex.mozen.ui.fuel.payment.cashback.screen

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class FuelCashbackKey() : ScreenKey() {
    override fun createController(): Controller {
        return FuelCashbackController()
    }
}
