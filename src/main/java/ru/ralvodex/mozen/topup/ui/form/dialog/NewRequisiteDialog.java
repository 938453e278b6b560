package ru.ralvodex.mozen.topup.ui.form.dialog;

import android.content.Context;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * The requisite list of the card sheet, built in code from a context alone.
 */
final class NewRequisiteDialog extends EpoxyRecyclerView {
    public NewRequisiteDialog(Context context) {
        super(context);
    }
}
