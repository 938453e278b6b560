package ru.ralvodex.mozen.ui.core.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Represents a Bottom Sheet View Wrapper Binding
 */
public final class BottomSheetViewWrapperBinding {

    /**
     * Container of the Bottom Sheet View Wrapper
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Frame Layout for the Bottom Sheet View Wrapper
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Constructor to initialise [BottomSheetViewWrapperBinding]
     *
     * @param container   Container of the Bottom Sheet View Wrapper
     * @param contentFrame   Frame Layout for the Bottom Sheet View Wrapper
     */
    public BottomSheetViewWrapperBinding(@NonNull LinearLayout container, @NonNull FrameLayout contentFrame) {
        // Both views are stored as given. The NonNull contract means callers must pass inflated,
        // non-null views.
        this.container = container;
        // Content hosted by the wrapper is expected to go into this frame, while the container
        // holds the whole layout.
        this.contentFrame = contentFrame;
    }
}
