package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.available_limits

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * The Benzuber available-limits popup, written from its caller (ScreenKeyFactory's
 * BenzuberAvailableLimits branch); it carries no data, the limits follow the selected balance.
 */
@Parcelize
class AvailableLimitsKey : ScreenKey() {
    override fun createController(): Controller = AvailableLimitsController()
}
