/*
 * Wraps one Props value and two optional click callbacks for a BenzuberBalanceItemView row. props
 * is required: its setter sets bit 0 of requiredFlags_, and addTo throws if that bit is still
 * clear. Binding assigns both callbacks and then passes the whole Props object to view.bind. When
 * the previous model is of this class, Props is rebound only if it is unequal, and each callback
 * only if it switched between set and unset.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

class BenzuberBalanceItemViewModel_ : EpoxyModel<BenzuberBalanceItemView>(), GeneratedModel<BenzuberBalanceItemView> {
  /**
   * Only bit 0 is read, and it means props() was called; assigning the props field directly does
   * not set it.
   */
  @JvmField val requiredFlags_ = BitSet(3)
  @JvmField var props: BenzuberBalanceItemView.Props? = null
  @JvmField var clickListener: (() -> Unit)? = null
  @JvmField var optionsClickListener: (() -> Unit)? = null

  /**
   * The parameter is non-null, so this setter cannot store a null Props.
   */
  fun props(props: BenzuberBalanceItemView.Props) = apply { requiredFlags_.set(0); onMutation(); this.props = props }
  fun clickListener(listener: (() -> Unit)?) = apply { onMutation(); clickListener = listener }
  fun optionsClickListener(listener: (() -> Unit)?) = apply { onMutation(); optionsClickListener = listener }

  override fun handlePostBind(target: BenzuberBalanceItemView, position: Int) {
    val view = target
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.leftMargin = (16 * view.context.resources.displayMetrics.density).toInt()
    layoutParams.rightMargin = layoutParams.leftMargin
    layoutParams.topMargin = (8 * view.context.resources.displayMetrics.density).toInt()
    layoutParams.bottomMargin = layoutParams.topMargin
    view.layoutParams = layoutParams
  }

  override fun handlePreBind(holder: EpoxyViewHolder, target: BenzuberBalanceItemView, position: Int) {
    val view = target
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // The check runs after the model has been added and recorded, so a missing props fails in
    // addTo, before any bind reaches props!!.
    if (!requiredFlags_.get(0)) {
      throw IllegalStateException("A value is required for props")
    }
  }

  override fun bind(target: BenzuberBalanceItemView, previousModel: EpoxyModel<*>) {
    val view = target
    if (previousModel !is BenzuberBalanceItemViewModel_) {
      // Callbacks are assigned before view.bind, in the same order as the full bind.
      view.clickListener = clickListener
      view.optionsClickListener = optionsClickListener
      view.bind(props!!)
      return
    }
    // Only a change between null and non-null reassigns a callback, so a different non-null lambda
    // does not reach the view.
    if ((clickListener==null) != (previousModel.clickListener==null)) {
      view.clickListener = clickListener
    }
    if ((optionsClickListener==null) != (previousModel.optionsClickListener==null)) {
      view.optionsClickListener = optionsClickListener
    }
    // An equal Props skips view.bind entirely, and the view keeps what it already shows.
    if (props != previousModel.props) {
      view.bind(props!!)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is BenzuberBalanceItemViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (props != (other.props)) {
      return false
    }
    // As in hashCode, the callbacks count only by whether they are set.
    if ((clickListener==null) != (other.clickListener==null)) {
      return false
    }
    if ((optionsClickListener==null) != (other.optionsClickListener==null)) {
      return false
    }
    return true
  }

  public override fun bind(view: BenzuberBalanceItemView) {
    view.clickListener = clickListener
    view.optionsClickListener = optionsClickListener
    // props!! throws if the field was never set, which addTo normally prevents.
    view.bind(props!!)
  }

  public override fun buildView(parent: ViewGroup): View {
    val view = BenzuberBalanceItemView(parent.context)
    // MarginLayoutParams lets handlePostBind apply its 16 dp side margins and 8 dp vertical
    // margins.
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  public override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun hashCode(): Int {
    // 28629151 == 31^5
    var result = super.hashCode() * 28629151
    result = result + (props?.hashCode() ?: 0)
    result = 31 * result + (if (clickListener != null) 1 else 0)
    // Each callback adds 1 when set and 0 when not, in the same order as equals.
    result = 31 * result + (if (optionsClickListener != null) 1 else 0)
    return result
  }

  public override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int) = spanCount

  public override fun getViewType(): Int {
    return 0
  }

  override fun id(id: Long): EpoxyModel<BenzuberBalanceItemView> {
    super.id(id)
    return this
  }

  override fun unbind(target: BenzuberBalanceItemView) {
    val view = target
    // Both callbacks are cleared so that a recycled view runs neither of them until it is bound
    // again.
    view.clickListener = null
    view.optionsClickListener = null
  }

  override fun toString(): String {
    // Only props is printed, and the callbacks are left out.
    return "BenzuberBalanceItemViewModel_{props_Props=" + props + "}" + super.toString()
  }
}
