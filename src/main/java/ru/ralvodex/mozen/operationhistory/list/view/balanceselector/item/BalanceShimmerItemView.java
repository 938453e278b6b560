/*
 * A ShimmerFrameLayout subclass with no behavior of its own; its only constructor passes context,
 * attributes and default style straight to the parent.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class BalanceShimmerItemView extends ShimmerFrameLayout {

    public BalanceShimmerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
