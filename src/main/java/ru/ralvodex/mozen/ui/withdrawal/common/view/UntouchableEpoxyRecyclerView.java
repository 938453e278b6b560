/*
 * Epoxy RecyclerView whose own touch handling is switched off, so user drags do not scroll it.
 */
package ru.ralvodex.mozen.ui.withdrawal.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.epoxy.EpoxyRecyclerView;

public final class UntouchableEpoxyRecyclerView extends EpoxyRecyclerView {

    /**
     * Returns false without calling super, so each event is reported as unhandled.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        return false;
    }

    public UntouchableEpoxyRecyclerView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }
}
