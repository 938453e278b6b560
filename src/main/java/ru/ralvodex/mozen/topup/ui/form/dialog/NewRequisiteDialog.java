package ru.ralvodex.mozen.topup.ui.form.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * Passes all four constructor arguments straight to the superclass, so the view can be inflated
 * with both a default style attribute and a default style resource.
 */
final class NewRequisiteDialog extends EpoxyRecyclerView {
    public NewRequisiteDialog(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
