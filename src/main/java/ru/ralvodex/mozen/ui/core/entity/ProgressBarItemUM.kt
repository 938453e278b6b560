/*
 * Describes a horizontal progress bar row. When bound, it builds the matching Epoxy model with the
 * given id and span callback and adds it to the controller. Equality is by value over all three
 * fields.
 */
package ru.ralvodex.mozen.ui.core.entity

import androidx.annotation.ColorRes
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ru.ralvodex.mozen.ui.core.epoxy.HorizontalProgressBarItemModel_

class ProgressBarItemUM(
  val progress: Float,
  @ColorRes val colorRes: Int,
  val disabled: Boolean
) : EpoxyItem {

  override fun bind(
    controller: EpoxyController,
    id: String,
    spanSizeOverride: EpoxyModel.SpanSizeOverrideCallback?
  ) {
    HorizontalProgressBarItemModel_()
      .id(id)
      .color(colorRes)
      .progress(progress)
      .disabled(disabled)
      .spanSizeOverride(spanSizeOverride)
      .let(controller::add)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProgressBarItemUM) return false

    // compareTo, unlike !=, treats two NaN progress values as equal and treats 0.0f and -0.0f as
    // different. This matches Float.hashCode below, so equal items hash alike.
    if (progress.compareTo(other.progress) != 0) return false
    if (colorRes != other.colorRes) return false
    if (disabled != other.disabled) return false

    return true
  }

  override fun hashCode(): Int {
    var result = progress.hashCode()
    result = 31 * result + colorRes
    result = 31 * result + disabled.hashCode()
    return result
  }

  override fun toString(): String {
    return "ProgressBarItemUM(progress=$progress, colorRes=$colorRes, disabled=$disabled)"
  }
}
