package ru.ralvodex.mozen.ui.core.entity

import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Base UI model of a balance
 */

abstract class BalanceUM {
    /**
     * Get value of Balance UM
     */
    abstract val amount: Money

    /**
     * Get Type of Balance UM
     */
    abstract val type: BalanceType

    /**
     * Get Respective Title of Balance UM
     */
    abstract val title: String

    /**
     * Get respective description of Balance UM
     */
    abstract val description: String

    /**
     * Get respective Icon Resource of Balance UM
     */
    abstract val icon: IconRes
}
