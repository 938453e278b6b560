/*
 * Holds the data for a balance row with no button and no callback, and writes it into a
 * BalanceItemView. Four setters store a logo, an amount, a name and a title, and each one calls
 * onMutation first. A full bind writes all four values, while a bind against a previous model of
 * this class writes only those that differ. equals and hashCode look at the same four values.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.IconRes

class BalanceItemViewModel_ : EpoxyModel<BalanceItemView>(), GeneratedModel<BalanceItemView> {
  
  
  @JvmField var logo: IconRes? = null
  @JvmField var totalAmount: Money? = null
  @JvmField var name: StringAttributeData? = null
  @JvmField var title: StringAttributeData? = null

  fun logo(logo: IconRes?) = apply { onMutation(); this.logo = logo }
  fun totalAmount(totalAmount: Money?) = apply { onMutation(); this.totalAmount = totalAmount }
  /**
   * The text is kept as StringAttributeData and resolved with the view's context only at bind
   * time.
   */
  fun name(name: CharSequence?) = apply { onMutation(); this.name = StringAttributeData().apply { setValue(name) } }
  fun title(title: CharSequence?) = apply { onMutation(); this.title = StringAttributeData().apply { setValue(title) } }

  override fun handlePostBind(target: BalanceItemView, position: Int) {
    val view = target
    // Checks the state recorded in addTo again, so a setter called while the model is binding
    // fails here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    // 16 dp and 8 dp become pixels by multiplying by density and truncating: density 1.5 gives 24
    // px and 12 px.
    layoutParams.leftMargin = (16 * view.context.resources.displayMetrics.density).toInt()
    layoutParams.rightMargin = layoutParams.leftMargin
    layoutParams.topMargin = (8 * view.context.resources.displayMetrics.density).toInt()
    layoutParams.bottomMargin = layoutParams.topMargin
    // Setting the params again is what makes the view lay itself out with the new margins.
    view.layoutParams = layoutParams
  }

  override fun handlePreBind(holder: EpoxyViewHolder, target: BalanceItemView, position: Int) {
    val view = target
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun bind(target: BalanceItemView, previousModel: EpoxyModel<*>) {
    val view = target
    // A previous model of another class cannot be diffed, so the full bind runs.
    if (previousModel !is BalanceItemViewModel_) {
      bind(view)
      return
    }
    val nameData = name
    val nameData_1 = previousModel.name
    if (nameData != nameData_1) {
      // A name that goes from set to null fails at the !!; the title below follows the same rule.
      view.name = nameData!!.toString(view.context)
    }
    if (this.logo != previousModel.logo) {
      view.logo = logo
    }
    val titleData = title
    val titleData_1 = previousModel.title
    if (titleData != titleData_1) {
      view.title = titleData!!.toString(view.context)
    }
    // The amount is compared with Money's equals, so an equal amount leaves the view untouched.
    if (this.totalAmount != previousModel.totalAmount) {
      view.totalAmountValue = totalAmount
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is BalanceItemViewModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (logo != (other.logo)) {
      return false
    }
    if (totalAmount != (other.totalAmount)) {
      return false
    }
    
    if (name != (other.name)) {
      return false
    }
    
    if (title != (other.title)) {
      return false
    }
    return true
  }

  /**
   * Returns MarginLayoutParams so that the cast in handlePostBind succeeds.
   */
  public override fun buildView(parent: ViewGroup): View {
    val view = BalanceItemView(parent.context)
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  public override fun getDefaultLayout(): Int {
    // Throws on every call because the view comes from buildView rather than from a layout
    // resource.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun hashCode(): Int {
    // 28629151 == 31^5
    var result = super.hashCode() * 28629151
    result = result + (logo?.hashCode() ?: 0)
    result = 31 * result + (totalAmount?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    // Field order matches equals, and each null field adds 0.
    result = 31 * result + (title?.hashCode() ?: 0)
    return result
  }

  /**
   * Takes every span, so the row is always full width in a grid.
   */
  public override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int) = spanCount

  public override fun getViewType(): Int {
    return 0
  }

  override fun id(id: Long): EpoxyModel<BalanceItemView> {
    super.id(id)
    return this
  }

  override fun unbind(target: BalanceItemView) {
    // Nothing is cleared because this model gives the view no listener.
    val view = target
  }

  public override fun bind(view: BalanceItemView) {
    // Both name and title must be set before binding, otherwise !! throws NullPointerException.
    view.name = name!!.toString(view.context)
    view.logo = logo
    view.title = title!!.toString(view.context)
    view.totalAmountValue = totalAmount
  }

  override fun toString(): String {
    return "BalanceItemViewModel_{logo_IconRes=" + logo + ", totalAmountValue_Money=" + totalAmount + ", name_StringAttributeData=" + name + ", title_StringAttributeData=" + title + "}" + super.toString()
  }
}
