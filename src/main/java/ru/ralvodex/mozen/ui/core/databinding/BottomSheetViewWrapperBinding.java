package ru.ralvodex.mozen.ui.core.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ru.ralvodex.mozen.ui.core.R;

/**
 * Represents a Bottom Sheet View Wrapper Binding
 */
public final class BottomSheetViewWrapperBinding {

    /**
     * Container of the Bottom Sheet View Wrapper
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Frame Layout for the Bottom Sheet View Wrapper
     */
    @NonNull
    public final FrameLayout bottomSheetViewWrapperContent;

    /**
     * Constructor to initialise [BottomSheetViewWrapperBinding]
     *
     * @param rootView   Container of the Bottom Sheet View Wrapper
     * @param bottomSheetViewWrapperContent   Frame Layout for the Bottom Sheet View Wrapper
     */
    private BottomSheetViewWrapperBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bottomSheetViewWrapperContent) {
        // Both views are stored as given. The NonNull contract means callers must pass inflated,
        // non-null views.
        this.rootView = rootView;
        // Content hosted by the wrapper is expected to go into this frame, while the container
        // holds the whole layout.
        this.bottomSheetViewWrapperContent = bottomSheetViewWrapperContent;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetViewWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.bottom_sheet_view_wrapper, null, false);
        return new BottomSheetViewWrapperBinding(root, root.findViewById(R.id.bottom_sheet_view_wrapper_content));
    }
}
