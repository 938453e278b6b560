package ru.ralvodex.mozen.ui.core.databinding;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Represents the Withdrawal Balance Selector View Binding
 */
public final class WithdrawalBalanceSelectorViewBinding {

    /**
     * Holds ViewPager2 members regarding balance pages
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Constructor to Initialise Withdrawal selector View
     * @param pager Holds ViewPager2 members regarding balance pages
     */

    public WithdrawalBalanceSelectorViewBinding(@NonNull ViewPager2 pager) {

        // The pager is the only view kept. Balance pages are supplied through its adapter
        // elsewhere.
        this.pager = pager;
    }
}
