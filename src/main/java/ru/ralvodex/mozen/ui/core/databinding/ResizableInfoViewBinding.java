/*
 * Groups the image, the two texts and the two MozenButton actions of a resizable info block into
 * one immutable holder. Unlike the other bindings it has no bind method and no root: the caller
 * does the lookups and passes the five views to the public constructor.
 */
package ru.ralvodex.mozen.ui.core.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.ralvodex.mozen.ui.core.view.MozenButton;

/**
 * The views of resizable_info_view, written from its caller (ResizableInfoView finds each child
 * and passes them in this order).
 */
public final class ResizableInfoViewBinding {

    @NonNull
    public final ImageView resizableInfoImage;

    @NonNull
    public final TextView resizableInfoMessage;

    @NonNull
    public final MozenButton resizableInfoPrimaryAction;

    @NonNull
    public final MozenButton resizableInfoSecondaryAction;

    @NonNull
    public final TextView resizableInfoTitle;

    /**
     * Parameters follow alphabetical field order, not screen order. Swapping the two MozenButton
     * arguments, or the two TextViews, still compiles and silently exchanges their roles.
     */
    public ResizableInfoViewBinding(@NonNull ImageView resizableInfoImage, @NonNull TextView resizableInfoMessage,
            @NonNull MozenButton resizableInfoPrimaryAction, @NonNull MozenButton resizableInfoSecondaryAction,
            @NonNull TextView resizableInfoTitle) {
        this.resizableInfoImage = resizableInfoImage;
        this.resizableInfoMessage = resizableInfoMessage;
        this.resizableInfoPrimaryAction = resizableInfoPrimaryAction;
        this.resizableInfoSecondaryAction = resizableInfoSecondaryAction;
        this.resizableInfoTitle = resizableInfoTitle;
    }
}
