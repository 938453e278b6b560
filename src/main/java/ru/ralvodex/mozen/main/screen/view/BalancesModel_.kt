/*
 * An Epoxy model that builds a Balances list view in code and fills it with nested Epoxy models.
 * buildView sets up the view: a vertical layout manager, padding, elevation, background and margin
 * layout params. addTo rejects the model if models was never assigned. bind passes the models to
 * the view, and the overload that gets the previous model skips this when both lists are equal.
 * equals and hashCode include models, so a changed list makes Epoxy bind again.
 */
package ru.ralvodex.mozen.main.screen.view

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.mozen.R

class BalancesModel_ : EpoxyModel<Balances>(), GeneratedModel<Balances> {
  var models: List<EpoxyModel<*>>? = null
    set(value) {
      field = value
      // Any assignment, null included, counts as set; bind then passes an empty list for null.
      requiredFields.set(0)
    }

  // Bit 0 records whether models has been assigned.
  val requiredFields = BitSet(1)

  // Adds the divider decoration and the outer margins after binding.
  override fun handlePostBind(view: Balances, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Checking existing decorations keeps a view that is bound again from getting a second
    // divider.
    if ((0 until view.itemDecorationCount).none { view.getItemDecorationAt(it) is VerticalDividerSpacingDecoration }) {
      view.addItemDecoration(VerticalDividerSpacingDecoration(view.context))
    }
    // The cast relies on the MarginLayoutParams that buildView assigns; other params would throw
    // ClassCastException.
    view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        topMargin = view.context.dpToPx(16)
        leftMargin = view.context.dpToPx(16)
        rightMargin = view.context.dpToPx(16)
    }
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: Balances, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // The check runs after the model is already added, so a missing list fails the controller's
    // build.
    if (!requiredFields.get(0)) {
      throw IllegalStateException("A value is required for setModels")
    }
  }

  override fun bind(view: Balances) {
    view.setModels(models.orEmpty())
  }

  override fun bind(view: Balances, previouslyBoundModel: EpoxyModel<*>): Unit {
    if (previouslyBoundModel !is BalancesModel_) {
      view.setModels(models.orEmpty())
    } else {
    var previousModel: BalancesModel_? = previouslyBoundModel as BalancesModel_;
      // This compares lists by equality, not identity, so a new but equal list skips setModels.
      if (models != previousModel?.models) {
        view.setModels(models.orEmpty())
      }
    }
  }

  override fun unbind(view: Balances) {
  }

  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * Returning spanCount makes the model take a whole row in a grid.
   */
  override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

  override fun getViewType(): Int = 0

  override fun id(id: Long): BalancesModel_ {
    super.id(id)
    return this
  }

  override fun buildView(parent: ViewGroup): Balances {
    val view: Balances = Balances(parent.context, null, 0)
    view.setLayoutManager(LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false))
    // Converts 2 dp to pixels; at density 3.0 this gives 6 px.
    view.setElevation(view.context.resources.displayMetrics.density * 2.0f)
    view.setPadding(view.paddingLeft, view.context.dpToPx(8), view.paddingRight, view.context.dpToPx(8))
    // This call reads back the 8 dp top and bottom set just above, so all four sides end at 8 dp.
    view.setPadding(view.context.dpToPx(8), view.paddingTop, view.context.dpToPx(8), view.paddingBottom)
    view.setNestedScrollingEnabled(false) 
    view.setBackgroundResource(R.drawable.bg_white_round_corners_8dp)
    view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return view
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is BalancesModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (models != other.models) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // A null list adds 0 to the superclass hash.
    result = 28629151 * result + (models?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "BalancesModel_{" +
        "models_List=" + models +
        "}" +
        super.toString()
  }
}
