/*
 * Holds direct references to the five child views of an icon-and-text item so callers avoid
 * repeated lookups. bind looks each child up by id under the given root once and passes the
 * results to the private constructor, and getRoot hands back that same root.
 */
package ru.ralvodex.mozen.ui.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.ralvodex.mozen.ui.core.R;

/**
 * The views of icon_text_item_view (a merge layout inflated into IconTextItemView), written from
 * its caller.
 */
public final class IconTextItemViewBinding {

    /**
     * The view the lookups ran against, kept only so getRoot can return it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView iconTextDescription;

    @NonNull
    public final ImageView iconTextIconLeft;

    @NonNull
    public final ImageView iconTextIconRight;

    @NonNull
    public final TextView iconTextTabular;

    @NonNull
    public final TextView iconTextTitle;

    private IconTextItemViewBinding(@NonNull View rootView, @NonNull TextView iconTextDescription,
            @NonNull ImageView iconTextIconLeft, @NonNull ImageView iconTextIconRight,
            @NonNull TextView iconTextTabular, @NonNull TextView iconTextTitle) {
        this.rootView = rootView;
        this.iconTextDescription = iconTextDescription;
        this.iconTextIconLeft = iconTextIconLeft;
        this.iconTextIconRight = iconTextIconRight;
        this.iconTextTabular = iconTextTabular;
        this.iconTextTitle = iconTextTitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextItemViewBinding bind(@NonNull View rootView) {
        return new IconTextItemViewBinding(rootView, rootView.findViewById(R.id.icon_text_description),
                rootView.findViewById(R.id.icon_text_icon_left), rootView.findViewById(R.id.icon_text_icon_right),
                rootView.findViewById(R.id.icon_text_tabular), rootView.findViewById(R.id.icon_text_title));
    }
}
