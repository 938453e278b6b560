/*
 * Describes a nested list row: a Section that shows its own list of Epoxy models on a given
 * background resource. addTo requires the models property to have been assigned. buildView gives
 * the Section a vertical LinearLayoutManager and a full-width, wrap-content size. Binding sets the
 * background and the models, skipping either one that equals the previously bound model's value.
 * equals and hashCode use both fields, so any change to the inner list makes the row differ.
 */
package ru.ralvodex.mozen.main.screen.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

open class SectionModel_ : EpoxyModel<Section>(), GeneratedModel<Section> {
  /**
   * Bit 0 marks that models was assigned. The setter sets it even for null, while every bind path
   * dereferences models with !!, so bind needs a non-null list.
   */
  val requiredFields = BitSet(2)

  var models: MutableList<EpoxyModel<*>>? = null
    set(value) {
      field = value
      requiredFields.set(0)
    }
  var backgroundResource: Int = 0

  override fun handlePostBind(view: Section, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: Section, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  override fun addTo(modelCollector: EpoxyController) {
    super.addTo(modelCollector)
    addWithDebugValidation(modelCollector)
    if (!requiredFields.get(0)) {
      throw IllegalStateException("A value is required for setModels")
    }
  }

  override fun bind(view: Section, newModel: EpoxyModel<*>) {
    if (newModel !is SectionModel_) {
      view.setBackgroundResource(backgroundResource)
      view.setModels(models!!)
      return
    }
    val previousModel = newModel
    if (previousModel.backgroundResource != backgroundResource) {
      view.setBackgroundResource(backgroundResource)
    }
    // List equality compares element by element, so a new list holding equal models skips
    // setModels.
    if (previousModel.models != models) {
      view.setModels(models!!)
    }
  }

  override fun equals(o: Any?): Boolean {
    if (o === this) {
      return true
    }
    if (o !is SectionModel_) {
      return false
    }
    if (!super.equals(o)) {
      return false
    }
    val that = o
    if (models != that.models) {
      return false
    }
    if (backgroundResource != that.backgroundResource) {
      return false
    }
    return true
  }

  override fun bind(view: Section) {
    view.setBackgroundResource(backgroundResource)
    view.setModels(models!!)
  }

  override fun unbind(view: Section) {
  }

  override fun buildView(parent: ViewGroup): View {
    val view = Section(parent.context, null, 0)
    view.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
    // Keeps the inner list out of nested scrolling with the outer scrolling parent.
    view.isNestedScrollingEnabled = false
    val defaultParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    view.layoutParams = defaultParams
    return view
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun hashCode(): Int {
    // 28629151 == 31^5
    var result = super.hashCode() * 28629151
    result = result + (models?.hashCode() ?: 0)
    // backgroundResource defaults to 0, which setBackgroundResource treats as removing the
    // background.
    result = 31 * result + backgroundResource
    return result
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // Returning the full count makes the row span every column in a grid layout.
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun id(id: Long): EpoxyModel<Section> {
    super.id(id)
    return this
  }

  override fun toString(): String {
    return "SectionModel_{" +
        "models_List=" + (models) +
        ", backgroundResource_Int=" + (backgroundResource) +
        "}" + super.toString()
  }
}
