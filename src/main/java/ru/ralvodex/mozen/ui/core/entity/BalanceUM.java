package ru.ralvodex.mozen.ui.core.entity;

import ru.ralvodex.mozen.domain.entity.balance.BalanceType;
import ru.ralvodex.mozen.domain.entity.money.Money;

/**
 * Base UI model of a balance
 */

public abstract class BalanceUM {
    /**
     * Get value of Balance UM
     */
    public abstract Money getAmount();

    /**
     * Get Type of Balance UM
     */
    public abstract BalanceType getType();

    /**
     * Get Respective Title of Balance UM
     */
    public abstract String getTitle();

    /**
     * Get respective description of Balance UM
     */
    public abstract String getDescription();

    /**
     * Get respective Icon Resource of Balance UM
     */
    public abstract IconRes getIcon();
}
