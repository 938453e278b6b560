package ru.ralvodex.mozen.ui.core.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Represents a Mozen Circle Button with progress layer
 */
public final class MozenCircleButtonViewBinding {

    /**
     * Button
     */
    @NonNull
    public final FloatingActionButton button;

    /**
     * Progress bar
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Constructor to Initialise [MozenCircleButtonViewBinding]
     * @param button Button
     * @param progressBar Progress bar
     */
    public MozenCircleButtonViewBinding(@NonNull FloatingActionButton button, @NonNull ProgressBar progressBar) {
        // Same pairing as the regular Mozen button, but the button is a FloatingActionButton.
        this.button = button;
        this.progressBar = progressBar;
    }
}
