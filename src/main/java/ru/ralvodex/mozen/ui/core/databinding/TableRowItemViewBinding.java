package ru.ralvodex.mozen.ui.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.ralvodex.mozen.ui.core.R;

/**
 * Represents Table Row Item View With Value and Label
 */

public final class TableRowItemViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Label to Table Row Item
     */
    @NonNull
    public final TextView tableRowLabel;

    /**
     * Value to Table Row Item
     */
    @NonNull
    public final TextView tableRowValue;

    /**
     * Constructor to Initialise Table Row Item View With Value and Label
     * @param tableRowLabel Label to Table Row Item
     * @param tableRowValue Value to Table Row Item
     */
    private TableRowItemViewBinding(@NonNull View rootView, @NonNull TextView tableRowLabel, @NonNull TextView tableRowValue) {
        // Label and value are separate TextViews, so each can be styled or updated on its own.
        this.rootView = rootView;
        this.tableRowLabel = tableRowLabel;
        this.tableRowValue = tableRowValue;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TableRowItemViewBinding bind(@NonNull View rootView) {
        return new TableRowItemViewBinding(rootView, rootView.findViewById(R.id.table_row_label), rootView.findViewById(R.id.table_row_value));
    }
}
