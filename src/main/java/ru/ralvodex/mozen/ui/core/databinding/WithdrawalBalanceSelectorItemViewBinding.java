/*
 * Inflates the balance selector item's layout straight into a caller's container and keeps
 * references to its seven children. inflate adds the children to parent, looks each one up under
 * parent, and passes them to the private constructor with parent as the root. So getRoot returns
 * the container the caller supplied, not a view from the layout. This binding has no bind method,
 * so it is only obtained by inflating.
 */
package ru.ralvodex.mozen.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.mozen.ui.core.R;

/**
 * The views of withdrawal_balance_selector_item_view (a merge layout inflated into
 * BalanceSelectorItemView), written from its caller.
 */
public final class WithdrawalBalanceSelectorItemViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView balanceSelectorAvailableAmount;

    @NonNull
    public final TextView balanceSelectorAvailableAmountTitle;

    /**
     * A nested Epoxy list inside the item. This binding only holds the reference, and the caller
     * supplies its models.
     */
    @NonNull
    public final EpoxyRecyclerView balanceSelectorDetails;

    @NonNull
    public final ImageView balanceSelectorInfoButton;

    /**
     * Typed as ViewGroup, so callers can manage the content area's children without depending on
     * its concrete layout class.
     */
    @NonNull
    public final ViewGroup balanceSelectorItemViewContent;

    @NonNull
    public final TextView balanceSelectorParkName;

    @NonNull
    public final ImageView balanceSelectorParkTypeLogo;

    private WithdrawalBalanceSelectorItemViewBinding(@NonNull View rootView, @NonNull TextView balanceSelectorAvailableAmount,
            @NonNull TextView balanceSelectorAvailableAmountTitle, @NonNull EpoxyRecyclerView balanceSelectorDetails,
            @NonNull ImageView balanceSelectorInfoButton, @NonNull ViewGroup balanceSelectorItemViewContent,
            @NonNull TextView balanceSelectorParkName, @NonNull ImageView balanceSelectorParkTypeLogo) {
        this.rootView = rootView;
        this.balanceSelectorAvailableAmount = balanceSelectorAvailableAmount;
        this.balanceSelectorAvailableAmountTitle = balanceSelectorAvailableAmountTitle;
        this.balanceSelectorDetails = balanceSelectorDetails;
        this.balanceSelectorInfoButton = balanceSelectorInfoButton;
        this.balanceSelectorItemViewContent = balanceSelectorItemViewContent;
        this.balanceSelectorParkName = balanceSelectorParkName;
        this.balanceSelectorParkTypeLogo = balanceSelectorParkTypeLogo;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge: its views are added to parent. */
    @NonNull
    public static WithdrawalBalanceSelectorItemViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // This must run before the lookups. The two-argument inflate attaches to the non-null
        // parent, so the views are only findable under parent after this returns.
        inflater.inflate(R.layout.withdrawal_balance_selector_item_view, parent);
        // The lookups search all of parent. If parent already holds views with these ids, for
        // example from an earlier inflate into the same container, findViewById returns the first
        // match in traversal order.
        return new WithdrawalBalanceSelectorItemViewBinding(parent, parent.findViewById(R.id.balance_selector_available_amount),
                parent.findViewById(R.id.balance_selector_available_amount_title), parent.findViewById(R.id.balance_selector_details),
                parent.findViewById(R.id.balance_selector_info_button), parent.findViewById(R.id.balance_selector_item_view_content),
                parent.findViewById(R.id.balance_selector_park_name), parent.findViewById(R.id.balance_selector_park_type_logo));
    }
}
