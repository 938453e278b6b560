/*
 * EpoxyRecyclerView subclass that adds nothing and takes only a Context, so it can only be created
 * in code.
 */
package ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector;

import android.annotation.SuppressLint;
import android.content.Context;

import com.airbnb.epoxy.EpoxyRecyclerView;

@SuppressLint("ViewConstructor")
final class SelectBankDialog extends EpoxyRecyclerView {
    public SelectBankDialog(Context context) {
        super(context);
    }
}
