/*
 * Epoxy model for a spacer row. buildView creates a SpaceItem with MarginLayoutParams, and bind
 * sets its background and its height in dp. Two nullable fields drive everything: a null height
 * falls back to the view's default, and a null background clears any drawable left from an earlier
 * use of the view. equals, hashCode and the diff bind all compare the same two fields, and the
 * usual Epoxy checks guard against changes after the model is added.
 */
package ru.ralvodex.mozen.ui.core.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

open class SpaceItemModel_ : EpoxyModel<SpaceItem>(), GeneratedModel<SpaceItem> {
  @JvmField
  var height_Integer: Int? = null
  /**
   * Drawable resource id for the background; null clears the background on bind instead of leaving
   * the old one.
   */
  @JvmField
  var backgroundImage_Int: Int? = null

  final override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  final override fun buildView(parent: ViewGroup): View {
    val counterView = SpaceItem(parent.context, null, 0)
    // WRAP_CONTENT is only the starting height, and setHeight replaces it on each full bind. The
    // params object must exist before bind, because setHeight edits it in place.
    counterView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return counterView
  }

  final override fun bind(`object`: SpaceItem) {
    // The !! is needed because a mutable var property cannot be smart-cast after the null check.
    if (this.backgroundImage_Int != null) `object`.setBackgroundResource(this.backgroundImage_Int!!) else `object`.setBackground(null)
    `object`.setHeight(this.height_Integer)
  }

  /**
   * When the previous model had another type, both fields are applied as in bind(). When it had the
   * same type, only the changed fields are pushed.
   */
  final override fun bind(view: SpaceItem, previousModel: EpoxyModel<*>) {
    if (previousModel !is SpaceItemModel_) {
      if (this.backgroundImage_Int != null) view.setBackgroundResource(this.backgroundImage_Int!!) else view.setBackground(null)
      view.setHeight(this.height_Integer)
      return
    }
    val that: SpaceItemModel_ = previousModel
    // Example: the same background with height going from 16 to 24 leads to only setHeight(24).
    if (this.backgroundImage_Int != that.backgroundImage_Int) {
      if (this.backgroundImage_Int != null) view.setBackgroundResource(this.backgroundImage_Int!!) else view.setBackground(null)
    }
    if (this.height_Integer != that.height_Integer) {
      view.setHeight(this.height_Integer)
    }
  }

  final override fun handlePostBind(view: SpaceItem, position: Int) {
    // With debug validation on, this throws if the model changed while it was being bound.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  final override fun handlePreBind(holder: EpoxyViewHolder, view: SpaceItem, position: Int) {
    // The same check, made before binding, for changes after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  final override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Records the model's state for the pre- and post-bind checks.
    addWithDebugValidation(controller)
  }

  final override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SpaceItemModel_) return false
    if (!super.equals(other)) return false
    if (this.height_Integer != other.height_Integer) {
      return false
    }
    if (this.backgroundImage_Int != other.backgroundImage_Int) {
      return false
    }
    return true
  }

  /**
   * Mixes the base hash with both fields, null counting as 0, which matches what equals compares.
   */
  final override fun hashCode(): Int {
    var result = super.hashCode()
    result = 28629151 * result + (if (height_Integer != null) height_Integer!!.hashCode() else 0)
    result = 31 * result + (if (backgroundImage_Int != null) backgroundImage_Int!!.hashCode() else 0)
    return result
  }

  final override fun toString(): String {
    // Lists both fields, then appends the base model's string.
    return "SpaceItemModel_{height_Integer=${height_Integer}, backgroundImage_Integer=${backgroundImage_Int}}" + super.toString()
  }

  /**
   * Nothing to clear, because a full bind sets both the background and the height again.
   */
  final override fun unbind(`object`: SpaceItem) {
  }

  final override fun id(id: Long): SpaceItemModel_ {
    super.id(id)
    return this
  }

  final override fun id(id: CharSequence?): SpaceItemModel_ {
    super.id(id)
    return this
  }

  /**
   * The base model builds the id from the key and the number; this override only narrows the
   * return type for chaining.
   */
  final override fun id(key: CharSequence?, id: Long): SpaceItemModel_ {
    super.id(key, id)
    return this
  }

  final override fun getViewType(): Int = 0

  /**
   * A spacer always spans the full width of a grid.
   */
  final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  /**
   * The value is in dp, and null means the default 8dp. As with the other setters, onMutation() guards
   * against changing the model after it has been added.
   */
  fun height(height: Int?): SpaceItemModel_ {
    this.onMutation()
    this.height_Integer = height
    return this
  }

  /**
   * Chainable like height, and guarded by onMutation() in the same way.
   */
  fun backgroundImage(backgroundImage: Int?): SpaceItemModel_ {
    this.onMutation()
    this.backgroundImage_Int = backgroundImage
    return this
  }
}
