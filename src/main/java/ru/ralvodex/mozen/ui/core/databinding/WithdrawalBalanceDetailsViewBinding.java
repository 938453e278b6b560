/*
 * Pairs a root view with the balance-details OK view found beneath it. bind looks the child up by
 * id once, and the binding holds no other state.
 */
package ru.ralvodex.mozen.ui.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import ru.ralvodex.mozen.ui.core.R;

/**
 * Represents the Withdrawal Balance Details View Binding
 */
public final class WithdrawalBalanceDetailsViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View balanceDetailsOk;

    private WithdrawalBalanceDetailsViewBinding(@NonNull View rootView, @NonNull View balanceDetailsOk) {
        this.rootView = rootView;
        this.balanceDetailsOk = balanceDetailsOk;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WithdrawalBalanceDetailsViewBinding bind(@NonNull View rootView) {
        // The child is typed as a plain View, so callers get no widget-specific methods without a
        // cast.
        return new WithdrawalBalanceDetailsViewBinding(rootView, rootView.findViewById(R.id.balance_details_ok));
    }
}
