/*
 * Epoxy model that builds and binds a ParkReferralPromo inside an EpoxyController's list.
 * buildView creates the view in code with full width and wrapped height, bind copies the onClick
 * callback onto it, and unbind clears it again. handlePostBind sets 8dp top and 16dp side margins
 * on every bind. Equality and hashCode look only at whether onClick is set, not at which lambda it
 * is, so Epoxy's diffing treats two models with different non-null callbacks as equal.
 */
package ru.ralvodex.mozen.parkreferral.core

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

class ParkReferralPromoModel_ : EpoxyModel<ru.ralvodex.mozen.parkreferral.core.ParkReferralPromo>(), GeneratedModel<ru.ralvodex.mozen.parkreferral.core.ParkReferralPromo> {
  @JvmField
  var onClick: (() -> Unit)? = null
  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Registering with debug validation lets handlePreBind and handlePostBind detect changes made
    // to the model after it was added.
    addWithDebugValidation(controller)
  }

  override fun handlePostBind(
    `object`: ParkReferralPromo,
    position: Int
  ) {
    val view = `object` as ru.ralvodex.mozen.parkreferral.core.ParkReferralPromo
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
        // The dp values are converted to pixels by density; for example, at density 2.5, 8dp gives
        // 20px and 16dp gives 40px.
        topMargin = (8 * view.context.resources.displayMetrics.density).toInt()
        leftMargin = (16f * view.context.resources.displayMetrics.density).toInt()
        rightMargin = (16f * view.context.resources.displayMetrics.density).toInt()
    }
    // Reassigning the same params object tells the view that its layout params changed, so the new
    // margins take effect.
    view.layoutParams = view.layoutParams
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    `object`: ParkReferralPromo,
    position: Int
  ) {
    val view = `object` as ru.ralvodex.mozen.parkreferral.core.ParkReferralPromo
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun bind(`object`: ParkReferralPromo, previouslyBoundModel: EpoxyModel<*>) {
    val view = `object` as ru.ralvodex.mozen.parkreferral.core.ParkReferralPromo
    // A previous model of another type says nothing about the view's current callback, so the
    // callback is always set.
    if (previouslyBoundModel !is ParkReferralPromoModel_) {
        view.onClick = this.onClick
    } else{
        val that = previouslyBoundModel
        // Only a change in nullness triggers an update, the same test that equals uses; when both
        // callbacks are non-null, the view keeps its old lambda.
        if ((this.onClick == null) != (that.onClick == null)) {
                view.onClick = this.onClick
        }
    }
  }

  override fun bind(view: ru.ralvodex.mozen.parkreferral.core.ParkReferralPromo) {
    view.onClick = onClick
  }

  override fun id(id: Long): EpoxyModel<ru.ralvodex.mozen.parkreferral.core.ParkReferralPromo> {
    super.id(id)
    return this
  }

  override fun getDefaultLayout(): Int {
    // The view is built programmatically in buildView, so no layout resource exists for it.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun buildView(parent: ViewGroup): View {
    val view = ru.ralvodex.mozen.parkreferral.core.ParkReferralPromo(parent.context)
    // The cast to MarginLayoutParams in handlePostBind relies on the params created here.
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + (if ((onClick != null)) 1 else 0)
    return result
  }

  override fun equals(o: Any?): Boolean {
    if (o === this) return true
    if (o !is ParkReferralPromoModel_) return false
    if (!super.equals(o)) return false
    val that : ParkReferralPromoModel_ = o
    if ((onClick == null) != (that.onClick == null)) return false
    return true
  }

  override fun toString(): String {
    return "ParkReferralPromoModel_" + "{" +
        "}" + super.toString()
  }

  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // Returning the full span count makes the card fill a whole row in a grid.
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  override fun unbind(view: ru.ralvodex.mozen.parkreferral.core.ParkReferralPromo) {
    // Dropping the callback keeps a recycled view from holding this model's lambda.
    view.onClick = null
  }
}
