/*
 * An Epoxy model that builds a TipItemView in code, holds a label and a click callback, and pushes
 * them onto the view when bound. Setters call onMutation before changing state, and the pre- and
 * post-bind hooks check that the model was not changed after it was added to a controller. The
 * diffing bind compares against the previous model so that unchanged values are not reapplied.
 * equals, hashCode and that diff look only at whether the callback is null, never at which
 * callback it is.
 */
package ru.ralvodex.mozen.ui.core.view

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7

class TipItemViewModel_ : EpoxyModel<TipItemView>(), GeneratedModel<TipItemView> {
  /**
   * This must be non-null before label(...) or any bind, because label(...) calls setValue on the
   * existing object rather than replacing it.
   */
  var label: StringAttributeData? = null

  var clickListener: (() -> Unit)? = null

  fun label(label: CharSequence?): TipItemViewModel_ {
    onMutation()
    this.label!!.setValue(label)
    return this
  }

  fun clickListener(clickListener: (() -> Unit)?): TipItemViewModel_ {
    onMutation()
    this.clickListener = clickListener
    return this
  }

  override fun handlePostBind(view: TipItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: TipItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun bind(
    object10: TipItemView,
    previousModel: EpoxyModel<*>
  ) {
    // If the previous model is of another type, nothing can be compared, so every value is bound
    // in full.
    if (previousModel !is TipItemViewModel_) {
      object10.clickListener = clickListener
      object10.setLabel(label!!.toString(object10.getContext()))
      return
    }
    val that: TipItemViewModel_ = previousModel
    // The callback is rebound only when one side is null and the other is not, so when both are
    // non-null the view keeps the earlier lambda.
    if ((clickListener == null) != (that.clickListener == null)) {
      object10.clickListener = clickListener
    }
    if (label != that.label) {
      object10.setLabel(label!!.toString(object10.getContext()))
    }
  }

  override fun bind(object8: TipItemView) {
    object8.clickListener = clickListener
    object8.setLabel(label!!.toString(object8.getContext()))
  }

  /**
   * Sizes are converted from dp with the screen density and truncated by toInt; at density 2.0,
   * this gives 24px side padding, a 96px minimum height and a 192px minimum width.
   */
  override fun buildView(parent: ViewGroup): View {
    val context = parent.getContext()
    val view = TipItemView(context, null)
    view.setBackgroundResource(R.drawable.bg_primary_rounded_16dp)
    view.applyStyleOption7()
    val horizontalPadding = (12 * view.getContext().resources.displayMetrics.density).toInt()
    view.setPadding(horizontalPadding, view.paddingTop, horizontalPadding, view.paddingBottom)
    view.minimumHeight = (48 * view.getContext().resources.displayMetrics.density).toInt()
    view.minimumWidth = (96 * view.getContext().resources.displayMetrics.density).toInt()
    view.gravity = Gravity.CENTER
    // The click handler reads view.clickListener when the click happens, so bind and unbind change
    // the behaviour without replacing this listener.
    view.setOnClickListener { view.clickListener?.invoke() }
    view.layoutParams = ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return view
  }

  /**
   * The view comes from buildView, so no layout resource exists and this always throws.
   */
  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * Returning the total span count makes each tip fill a whole row in a grid layout.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    return totalSpanCount
  }

  override fun getViewType(): Int {
    return 0
  }

  /**
   * Clearing the callback keeps a recycled view from invoking the previous model's action.
   */
  override fun unbind(`object`: TipItemView) {
    super.unbind(`object`)
    `object`.clickListener = null
  }

  override fun id(id: Long): TipItemViewModel_ {
    super.id(id)
    return this
  }

  override fun toString(): String {
    return "TipItemViewModel_{" +
        "label_StringAttributeData=" + label +
        "}" +
        super.toString()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other !is TipItemViewModel_) {
      return false
    } else if (!super.equals(other)) {
      return false
    }
    if (label != other.label) {
      return false
    }
    return (null == clickListener) == (null == other.clickListener)
  }

  override fun hashCode(): Int {
    // The label's hash is added without a multiplier, and the callback then adds 1 or 0 after
    // multiplying by 31.
    var result = super.hashCode() * 28629151
    result += if (label != null) label!!.hashCode() else 0
    result = 31 * result + (if (null != clickListener) 1 else 0)
    return result
  }
}
