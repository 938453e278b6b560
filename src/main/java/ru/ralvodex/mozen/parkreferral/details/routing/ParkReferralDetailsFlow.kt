/*
 * Registers the park referral details flow under the key "park_referral_details_flow". It supplies
 * a module that binds the Navigator interface to ParkReferralDetailsNavigator as a singleton, so
 * callers open the screen by passing Params that hold the referral id.
 */
package ru.ralvodex.mozen.parkreferral.details.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.parkreferral.details.routing.di.ParkReferralDetailsFlowModule

interface ParkReferralDetailsFlow {

    data class Params(
        val parkReferralId: String
    )

    /**
     * The event type is Nothing, so this flow can emit no events. Params is its input and Unit is
     * its result.
     */
    interface Navigator : ScreenNavigator<Nothing, Params, Unit>

    companion object : NavigatorConfig<Navigator>(
        "park_referral_details_flow",
        listOf(
            ParkReferralDetailsFlowModule().apply {
                bind(Navigator::class.java)
                    .to(ParkReferralDetailsNavigator::class.java)
                    .singleton()
            }
        ),
        Navigator::class.java
    )
}
