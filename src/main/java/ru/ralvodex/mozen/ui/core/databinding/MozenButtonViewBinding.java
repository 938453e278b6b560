package ru.ralvodex.mozen.ui.core.databinding;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

/**
 * Represents a Mozen Button with progress layer
 */
public final class MozenButtonViewBinding {

    /**
     * Button
     */
    @NonNull
    public final MaterialButton button;

    /**
     * Progress bar
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Constructor to Initialise [MozenButtonViewBinding]
     * @param button Button
     * @param progressBar Progress bar
     */
    public MozenButtonViewBinding(@NonNull MaterialButton button, @NonNull ProgressBar progressBar) {
        // The button and its progress bar are kept together so callers can toggle loading state on
        // one object.
        this.button = button;
        this.progressBar = progressBar;
    }
}
