/*
 * Epoxy model that shows a list of StoryCardModel_ inside a horizontally scrolling Stories view
 * built in code. The models setter records in a BitSet that the required list was given, and addTo
 * rejects the model without it. buildView creates and styles the nested list, handlePostBind
 * applies side margins after each bind, and bind passes the card models on only at first bind or
 * when the list changed. equals and hashCode include the list, so Epoxy's diffing sees changes to
 * the cards.
 */
package ru.ralvodex.mozen.main.screen.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class StoriesModel_ : EpoxyModel<Stories>(), GeneratedModel<Stories> {
  /**
   * Bit 0 is set once models() has been called.
   */
  private val setFlags = BitSet(1)

  var models: List<StoryCardModel_>? = null

  /**
   * Required. Marks the models as set so that [addTo] accepts this model.
   */
  fun models(models: List<StoryCardModel_>): StoriesModel_ {
    setFlags.set(0)
    // onMutation runs before the assignment so Epoxy can check the model is not changed after it
    // was added to a controller.
    onMutation()
    this.models = models
    return this
  }

  /**
   * Overridden to return this model type for chaining.
   */
  override fun id(id: Long): StoriesModel_ {
    super.id(id)
    return this
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // Throws only when models() was never called; an empty list still counts as set.
    if (!setFlags.get(0)) throw IllegalStateException("A value is required for setModels")
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: Stories, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun handlePostBind(view: Stories, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    view.apply {
      // The cast holds because buildView installs MarginLayoutParams; 8dp per side is 16px at
      // density 2.0.
      apply { val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
      marginLayoutParams.leftMargin = (8 * context.resources.displayMetrics.density).toInt()
      marginLayoutParams.rightMargin = (8 * context.resources.displayMetrics.density).toInt()
      layoutParams = marginLayoutParams }
    }
  }

  override fun buildView(parent: ViewGroup): View {
    val view = Stories(parent.context, null, 0).apply {
      apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
      elevation = 2.0F * context.resources.displayMetrics.density
      // The first call sets 8dp top and bottom, the second sets 8dp left and right while keeping
      // the new vertical values, so all four sides end at 8dp.
      setPadding(paddingLeft, (8 * context.resources.displayMetrics.density).toInt(), paddingRight, (8 * context.resources.displayMetrics.density).toInt())
      setPadding((8 * context.resources.displayMetrics.density).toInt(), paddingTop, (8 * context.resources.displayMetrics.density).toInt(), paddingBottom)
      isNestedScrollingEnabled = false
      val w = (16 * context.resources.displayMetrics.density).toInt()
      addItemDecoration(Stories.HorizontalItemDecoration(context, w))
      layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT) }
    }
    return view
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * Takes the full row when placed in a grid layout.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun bind(view: Stories, previouslyBoundModel: EpoxyModel<*>) {
    // With a previous model of another type the list is always pushed; with a previous
    // StoriesModel_ it is pushed only when the lists differ, so an equal list skips the rebind.
    if (previouslyBoundModel !is StoriesModel_) {
      view.apply {
        // A null list is shown as empty.
        setModels(models.orEmpty())
      }
      return
    }
    if (models != previouslyBoundModel.models) {
      view.apply {
        setModels(models.orEmpty())
      }
      return
    }
  }

  override fun bind(view: Stories) {
    super.bind(view)
    view.apply {
      setModels(models.orEmpty())
    }
  }

  override fun unbind(view: Stories) {
    super.unbind(view)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoriesModel_) return false
    if (!super.equals(other)) return false
    // Two models with the same id but different card lists are unequal, which makes Epoxy rebind
    // the nested list.
    if (models != other.models) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (models?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "StoriesModel_{" +
        "models_List=" + models +
        "}" +
        super.toString()
  }
}
