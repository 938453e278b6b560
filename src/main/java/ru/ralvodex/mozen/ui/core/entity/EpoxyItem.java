package ru.ralvodex.mozen.ui.core.entity;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;

/**
 * Represents an item that can be added to an Epoxy Controller
 */

public interface EpoxyItem {
    /**
     * Adds this item to the given Epoxy Controller
     * @param controller Epoxy Controller
     * @param viewPosition String key passed along with the item
     * @param spanSizeOverrideCallback Callback for SpanSize Override to Specific Epoxy Model
     */
    void bind(EpoxyController controller, String viewPosition, EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback);
}
