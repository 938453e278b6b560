/*
 * Caches the seven child views of a withdrawal amount input field, each found once under a root.
 * bind runs every lookup against that root and passes the results, with the root itself, to the
 * private constructor in alphabetical field order. getRoot returns the root unchanged. The binding
 * holds no other state, so calling bind again on the same root gives an equivalent binding.
 */
package ru.ralvodex.mozen.ui.core.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.ralvodex.mozen.ui.core.R;

/**
 * The views of withdrawal_amount_input_field_view (a merge layout inflated into
 * AmountInputFieldView), written from its caller.
 */
public final class WithdrawalAmountInputFieldViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Typed as a plain View, so callers get only View methods on it, such as setting a click
     * listener or visibility.
     */
    @NonNull
    public final View amountInputFieldClickZone;

    @NonNull
    public final TextView amountInputFieldCurrency;

    /**
     * The only editable child: every other text child is a read-only TextView.
     */
    @NonNull
    public final EditText amountInputFieldField;

    @NonNull
    public final TextView amountInputFieldLimitMessage;

    @NonNull
    public final TextView amountInputFieldTitle;

    @NonNull
    public final View amountInputFieldUnderline;

    /**
     * Declared as a TextView despite the button name. Any TextView can take a click listener, so
     * no Button type is needed.
     */
    @NonNull
    public final TextView amountInputFieldWithdrawalAllButton;

    private WithdrawalAmountInputFieldViewBinding(@NonNull View rootView, @NonNull View amountInputFieldClickZone,
            @NonNull TextView amountInputFieldCurrency, @NonNull EditText amountInputFieldField,
            @NonNull TextView amountInputFieldLimitMessage, @NonNull TextView amountInputFieldTitle,
            @NonNull View amountInputFieldUnderline, @NonNull TextView amountInputFieldWithdrawalAllButton) {
        this.rootView = rootView;
        this.amountInputFieldClickZone = amountInputFieldClickZone;
        this.amountInputFieldCurrency = amountInputFieldCurrency;
        this.amountInputFieldField = amountInputFieldField;
        this.amountInputFieldLimitMessage = amountInputFieldLimitMessage;
        this.amountInputFieldTitle = amountInputFieldTitle;
        this.amountInputFieldUnderline = amountInputFieldUnderline;
        this.amountInputFieldWithdrawalAllButton = amountInputFieldWithdrawalAllButton;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WithdrawalAmountInputFieldViewBinding bind(@NonNull View rootView) {
        return new WithdrawalAmountInputFieldViewBinding(rootView, rootView.findViewById(R.id.amount_input_field_click_zone),
                rootView.findViewById(R.id.amount_input_field_currency), rootView.findViewById(R.id.amount_input_field_field),
                rootView.findViewById(R.id.amount_input_field_limit_message), rootView.findViewById(R.id.amount_input_field_title),
                rootView.findViewById(R.id.amount_input_field_underline),
                rootView.findViewById(R.id.amount_input_field_withdrawal_all_button));
    }
}
