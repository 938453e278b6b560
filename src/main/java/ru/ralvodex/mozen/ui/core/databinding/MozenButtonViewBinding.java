package ru.ralvodex.mozen.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import ru.ralvodex.mozen.ui.core.R;

/**
 * Represents a Mozen Button with progress layer
 */
public final class MozenButtonViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Button
     */
    @NonNull
    public final MaterialButton mozenButtonButton;

    /**
     * Progress bar
     */
    @NonNull
    public final ProgressBar mozenButtonProgress;

    /**
     * Constructor to Initialise [MozenButtonViewBinding]
     * @param mozenButtonButton Button
     * @param mozenButtonProgress Progress bar
     */
    private MozenButtonViewBinding(@NonNull View rootView, @NonNull MaterialButton mozenButtonButton, @NonNull ProgressBar mozenButtonProgress) {
        // The button and its progress bar are kept together so callers can toggle loading state on
        // one object.
        this.rootView = rootView;
        this.mozenButtonButton = mozenButtonButton;
        this.mozenButtonProgress = mozenButtonProgress;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout's root is a merge: its views are added to parent. */
    @NonNull
    public static MozenButtonViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.mozen_button_view, parent);
        return bind(parent);
    }

    @NonNull
    public static MozenButtonViewBinding bind(@NonNull View rootView) {
        return new MozenButtonViewBinding(rootView, rootView.findViewById(R.id.mozen_button_button), rootView.findViewById(R.id.mozen_button_progress));
    }
}
