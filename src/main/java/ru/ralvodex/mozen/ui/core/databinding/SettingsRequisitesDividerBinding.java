package ru.ralvodex.mozen.ui.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Represents a Settings Requisites Divider Binding
 */

public final class SettingsRequisitesDividerBinding {

    /**
     * Represents a divider
     */
    @NonNull
    public final View divider;


    /**
     * Constructor to Initialise Settings Requisites Divider Binding
     * @param divider Represents a divider
     */
    public SettingsRequisitesDividerBinding(@NonNull View divider) {

        // The only view in this binding. Callers show or hide the divider through this reference.
        this.divider = divider;

    }
}
