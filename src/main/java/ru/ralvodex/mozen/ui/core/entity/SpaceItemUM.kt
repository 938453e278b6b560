/*
 * A vertical gap of a given height in an Epoxy list, added to the controller as a space model
 * under the caller's id.
 */
package ru.ralvodex.mozen.ui.core.entity

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_

class SpaceItemUM(val height: Int) : EpoxyItem {

  override fun bind(
    controller: EpoxyController,
    id: String,
    spanSizeOverrideCallback: EpoxyModel.SpanSizeOverrideCallback?
  ) {
    SpaceItemModel_()
      .id(id)
      .height(height)
      .spanSizeOverride(spanSizeOverrideCallback)
      .let(controller::add)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SpaceItemUM) return false

    return height == other.height
  }

  override fun hashCode(): Int {
    // The height itself serves as the hash, so items that are equal by height always share it.
    return height
  }

  override fun toString(): String {
    return "SpaceItemUM(height=$height)"
  }
}
