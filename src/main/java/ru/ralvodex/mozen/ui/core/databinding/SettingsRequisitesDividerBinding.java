package ru.ralvodex.mozen.ui.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import ru.ralvodex.mozen.ui.core.R;

/**
 * Represents a Settings Requisites Divider Binding
 */

public final class SettingsRequisitesDividerBinding {

    @NonNull
    private final View rootView;

    /**
     * Represents a divider
     */
    @NonNull
    public final View settingsRequisitesDivider;


    /**
     * Constructor to Initialise Settings Requisites Divider Binding
     * @param settingsRequisitesDivider Represents a divider
     */
    private SettingsRequisitesDividerBinding(@NonNull View rootView, @NonNull View settingsRequisitesDivider) {

        // The only view in this binding. Callers show or hide the divider through this reference.
        this.rootView = rootView;
        this.settingsRequisitesDivider = settingsRequisitesDivider;

    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsRequisitesDividerBinding bind(@NonNull View rootView) {
        return new SettingsRequisitesDividerBinding(rootView, rootView.findViewById(R.id.settings_requisites_divider));
    }
}
