package ru.ralvodex.mozen.ui.core.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.ralvodex.mozen.ui.core.view.MozenButton;

/**
 * Represents a No Content View Binding
 */

public final class NoContentViewBinding {

    /**
     * Button
     */
    @NonNull
    public final MozenButton button;

    /**
     * Holds respective Icon
     */
    @NonNull
    public final ImageView icon;

    /**
     * Holds title text
     */
    @NonNull
    public final TextView title;

    /**
     * Holds respective description
     */
    @NonNull
    public final TextView description;

    /**
     * Constructor to Initialise [NoContentViewBinding]
     * @param button Button
     * @param icon Holds respective Icon
     * @param title Holds title text
     * @param description Holds respective description
     */

    public NoContentViewBinding(
            @NonNull MozenButton button,
            @NonNull ImageView icon,
            @NonNull TextView title,
            @NonNull TextView description) {
        // All four views are required. The binding holds plain references and does not check
        // visibility or content.
        this.button = button;
        this.icon = icon;
        this.title = title;
        this.description = description;
    }
}
