/*
 * Keeps typed references to a circle button and its progress bar under a given root view. bind
 * finds both children by id once and stores them with the root, and getRoot returns that same
 * root. There is no inflate method here, so the caller must pass a view that already contains both
 * ids.
 */
package ru.ralvodex.mozen.ui.core.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.ralvodex.mozen.ui.core.R;

/**
 * Represents a Mozen Circle Button with progress layer
 */
public final class MozenCircleButtonViewBinding {

    /**
     * The view passed to bind, kept only so getRoot can return it.
     */
    @NonNull
    private final View rootView;

    /**
     * Button
     */
    @NonNull
    public final FloatingActionButton mozenCircleButtonButton;

    /**
     * Progress bar
     */
    @NonNull
    public final ProgressBar mozenCircleButtonProgress;

    /**
     * Constructor to Initialise [MozenCircleButtonViewBinding]
     * @param mozenCircleButtonButton Button
     * @param mozenCircleButtonProgress Progress bar
     */
    private MozenCircleButtonViewBinding(@NonNull View rootView, @NonNull FloatingActionButton mozenCircleButtonButton, @NonNull ProgressBar mozenCircleButtonProgress) {
        this.rootView = rootView;
        this.mozenCircleButtonButton = mozenCircleButtonButton;
        this.mozenCircleButtonProgress = mozenCircleButtonProgress;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MozenCircleButtonViewBinding bind(@NonNull View rootView) {
        // findViewById searches the whole subtree of rootView, so the two ids may sit at any depth
        // beneath it, and each lookup runs only once per binding.
        return new MozenCircleButtonViewBinding(rootView, rootView.findViewById(R.id.mozen_circle_button_button), rootView.findViewById(R.id.mozen_circle_button_progress));
    }
}
