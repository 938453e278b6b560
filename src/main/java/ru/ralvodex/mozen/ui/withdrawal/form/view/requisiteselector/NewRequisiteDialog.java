/*
 * EpoxyRecyclerView subclass with only a Context constructor, so it is built in code rather than
 * inflated from XML.
 */
package ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector;

import android.annotation.SuppressLint;
import android.content.Context;

import com.airbnb.epoxy.EpoxyRecyclerView;

@SuppressLint("ViewConstructor")
final class NewRequisiteDialog extends EpoxyRecyclerView {
    public NewRequisiteDialog(Context context) {
        super(context);
    }
}
