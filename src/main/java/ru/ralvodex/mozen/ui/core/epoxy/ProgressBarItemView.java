package ru.ralvodex.mozen.ui.core.epoxy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Custom [FrameLayout] for a progress bar item
 */

public final class ProgressBarItemView extends FrameLayout {

    /**
     * Constructor to initialise Progress Bar Item View
     * @param context  The Context the view is running in, through which it can access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource that supplies default values for the view. Can be 0 to not look for defaults.
     */
    public ProgressBarItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Only the three-argument constructor exists. XML inflation needs a two-argument
        // constructor, so this view has to be created from code.
        super(context, attrs, defStyleAttr);
    }
}
