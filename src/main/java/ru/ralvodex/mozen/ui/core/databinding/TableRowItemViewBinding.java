package ru.ralvodex.mozen.ui.core.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Represents Table Row Item View With Value and Label
 */

public final class TableRowItemViewBinding {

    /**
     * Label to Table Row Item
     */
    @NonNull
    public final TextView label;

    /**
     * Value to Table Row Item
     */
    @NonNull
    public final TextView value;

    /**
     * Constructor to Initialise Table Row Item View With Value and Label
     * @param label Label to Table Row Item
     * @param value Value to Table Row Item
     */
    public TableRowItemViewBinding(@NonNull TextView label, @NonNull TextView value) {
        // Label and value are separate TextViews, so each can be styled or updated on its own.
        this.label = label;
        this.value = value;
    }
}
