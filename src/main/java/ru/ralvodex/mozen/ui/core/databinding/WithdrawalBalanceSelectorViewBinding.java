package ru.ralvodex.mozen.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import ru.ralvodex.mozen.ui.core.R;

/**
 * Represents the Withdrawal Balance Selector View Binding
 */
public final class WithdrawalBalanceSelectorViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Holds ViewPager2 members regarding balance pages
     */
    @NonNull
    public final ViewPager2 balanceSelectorPager;

    /**
     * Constructor to Initialise Withdrawal selector View
     * @param balanceSelectorPager Holds ViewPager2 members regarding balance pages
     */

    private WithdrawalBalanceSelectorViewBinding(@NonNull View rootView, @NonNull ViewPager2 balanceSelectorPager) {

        // The pager is the only view kept. Balance pages are supplied through its adapter
        // elsewhere.
        this.rootView = rootView;
        this.balanceSelectorPager = balanceSelectorPager;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge: its views are added to parent. */
    @NonNull
    public static WithdrawalBalanceSelectorViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.withdrawal_balance_selector_view, parent);
        return new WithdrawalBalanceSelectorViewBinding(parent, parent.findViewById(R.id.balance_selector_pager));
    }
}
