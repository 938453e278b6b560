/*
 * Supplies an Epoxy model for a full-width loading row. buildView assembles a ProgressBarItemView
 * holding a MozenProgressBar with vertical padding. The model carries no display data, so binding
 * changes nothing on the view. Its only state is an optional bound listener, which handlePostBind
 * calls after each bind before running the same mutation check as handlePreBind.
 */
package ru.ralvodex.mozen.ui.core.epoxy

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.mozen.ui.core.MozenProgressBar

open class ProgressBarItemViewModel_ : EpoxyModel<ProgressBarItemView>(), GeneratedModel<ProgressBarItemView> {
  /**
   * Set through onBind; after every bind it receives this model, the view and the adapter
   * position.
   */
  @JvmField
  var onBoundListener_epoxyGeneratedModel: OnModelBoundListener<ProgressBarItemViewModel_, ProgressBarItemView>? = null

  final override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  final override fun buildView(parent: ViewGroup): View {
    val context: Context = parent.getContext()
    val progressBarView: ProgressBarItemView = ProgressBarItemView(context, null, 0)
    val progressBar: MozenProgressBar = MozenProgressBar(context)
    // The bar fills the wrapper's width and takes its own height.
    progressBarView.addView(progressBar, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    // 32dp of padding above and below, converted to pixels for the device; the left and right
    // padding the view already has are kept.
    val padding: Int = context.dpToPx(32)
    progressBarView.setPadding(progressBarView.getPaddingLeft(), padding,
            progressBarView.getPaddingRight(), padding)
    // The row fills the parent's width, and its height comes from the bar plus the padding.
    progressBarView.setLayoutParams(ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT))
    return progressBarView
  }

  /**
   * Bind is a no-op because nothing is configured per model. When the previous model had the same
   * type, bind(view, previousModel) has nothing to update either.
   */
  final override fun bind(`object`: ProgressBarItemView) {
  }

  final override fun bind(view: ProgressBarItemView, previousModel: EpoxyModel<*>) {
    if (previousModel !is ProgressBarItemViewModel_) {
      bind(view)
      return
    }
  }

  final override fun handlePostBind(view: ProgressBarItemView, position: Int) {
    // The listener runs before the validation, so if code inside onModelBound changes this model,
    // the check that follows catches it.
    val listener = onBoundListener_epoxyGeneratedModel
    if (listener != null) {
      listener.onModelBound(this, view, position)
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  final override fun handlePreBind(holder: EpoxyViewHolder, view: ProgressBarItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  final override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  final override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ProgressBarItemViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    // The listener counts only as present or absent, so two models with different non-null
    // listeners and the same id compare equal.
    if ((onBoundListener_epoxyGeneratedModel == null) !=
        (other.onBoundListener_epoxyGeneratedModel == null)) {
      return false
    }
    return true
  }

  /**
   * Combines the base hash with 1 or 0 for the listener, then scales it by a constant; it must
   * change whenever equals would.
   */
  final override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (if (onBoundListener_epoxyGeneratedModel != null) 1 else 0)
    return result * 29791
  }

  /**
   * Prints an empty brace pair because the listener is left out, followed by the base model's
   * string.
   */
  final override fun toString(): String {
    return "ProgressBarItemViewModel_{}" + super.toString()
  }

  /**
   * Nothing to release, since bind stores nothing on the view.
   */
  final override fun unbind(`object`: ProgressBarItemView) {
  }

  final override fun id(id: Long): ProgressBarItemViewModel_ {
    super.id(id)
    return this
  }

  final override fun id(id: CharSequence?): ProgressBarItemViewModel_ {
    super.id(id)
    return this
  }

  /**
   * Must be called before the model is added; onMutation() guards against later changes.
   */
  fun onBind(listener: OnModelBoundListener<ProgressBarItemViewModel_, ProgressBarItemView>?): ProgressBarItemViewModel_ {
    onMutation()
    onBoundListener_epoxyGeneratedModel = listener
    return this
  }

  final override fun getViewType(): Int = 0

  /**
   * Takes the full span count, so in a grid this row spans the whole width.
   */
  final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
}
