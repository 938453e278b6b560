/*
 * Holds the data for one balance row that has a button, and writes it into a
 * BalanceItemNoAgreementView inside an Epoxy list. Each chained setter calls onMutation before
 * storing its value, so Epoxy can catch changes made after the model was added. addTo records the
 * model's state, and the pre- and post-bind hooks check that state again around each bind. Binding
 * copies every field into the view, or only the changed fields when the previous model is of this
 * class. equals, hashCode and the diff bind all use the same fields, and they count the callback
 * only by whether it is set.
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

class BalanceItemNoAgreementViewModel_ : EpoxyModel<BalanceItemNoAgreementView>(), GeneratedModel<BalanceItemNoAgreementView> {
  
  
  @JvmField var logo: IconRes? = null
  @JvmField var totalAmount: Money? = null
  @JvmField var name: StringAttributeData? = null
  @JvmField var title: StringAttributeData? = null
  @JvmField var buttonTitle: StringAttributeData? = null
  /**
   * In equals, hashCode and the diff bind this is compared only by being null or not, so replacing
   * one non-null lambda with another leaves the model equal.
   */
  @JvmField var agreementClickListener: (() -> Unit)? = null

  fun logo(logo: IconRes?) = apply { onMutation(); this.logo = logo }
  fun totalAmount(totalAmount: Money?) = apply { onMutation(); this.totalAmount = totalAmount }
  /**
   * Each text is wrapped in a new StringAttributeData and only turned into a string at bind time,
   * using the view's context.
   */
  fun name(name: CharSequence?) = apply { onMutation(); this.name = StringAttributeData().apply { setValue(name) } }
  fun title(title: CharSequence?) = apply { onMutation(); this.title = StringAttributeData().apply { setValue(title) } }
  fun buttonTitle(buttonTitle: CharSequence?) = apply { onMutation(); this.buttonTitle = StringAttributeData().apply { setValue(buttonTitle) } }
  fun agreementClickListener(listener: (() -> Unit)?) = apply { onMutation(); agreementClickListener = listener }

  override fun handlePostBind(target: BalanceItemNoAgreementView, position: Int) {
    val view = target
    // Fails through Epoxy's validation if the model's state no longer matches what addTo recorded,
    // which happens when a setter runs while the model is binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // The cast holds because buildView installs MarginLayoutParams, and RecyclerView.LayoutParams
    // also extends that class.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    // Converts 16 dp to pixels and truncates the result: at density 2.625 this gives 42 px, and
    // the 8 dp below gives 21 px.
    layoutParams.leftMargin = (16 * view.context.resources.displayMetrics.density).toInt()
    layoutParams.rightMargin = layoutParams.leftMargin
    layoutParams.topMargin = (8 * view.context.resources.displayMetrics.density).toInt()
    layoutParams.bottomMargin = layoutParams.topMargin
    // Assigning the params back makes the view request a layout, so the new margins take effect.
    view.layoutParams = layoutParams
  }

  override fun handlePreBind(holder: EpoxyViewHolder, target: BalanceItemNoAgreementView, position: Int) {
    val view = target
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Records the current state so that handlePreBind and handlePostBind can detect later
    // mutation.
    addWithDebugValidation(controller)
  }

  override fun bind(target: BalanceItemNoAgreementView, previousModel: EpoxyModel<*>) {
    val view = target
    // A model of another class gives nothing to diff against, so the full bind writes every field.
    if (previousModel !is BalanceItemNoAgreementViewModel_) {
      bind(view)
      return
    }
    val nameData = name
    val nameData_1 = previousModel.name
    if (nameData != nameData_1) {
      // The !! means that a name changing from set to null throws NullPointerException here; the
      // same holds for title and buttonTitle below.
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
    val buttonTitleData = buttonTitle
    val buttonTitleData_1 = previousModel.buttonTitle
    if (buttonTitleData != buttonTitleData_1) {
      view.buttonTitle = buttonTitleData!!.toString(view.context)
    }
    if (this.totalAmount != previousModel.totalAmount) {
      view.totalAmountValue = totalAmount
    }
    // The view's callback is replaced only when it switches between set and unset; if both models
    // hold different non-null callbacks, the view keeps the earlier one.
    if ((agreementClickListener==null) != (previousModel.agreementClickListener==null)) {
      view.agreementClickListener = agreementClickListener
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is BalanceItemNoAgreementViewModel_) {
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
    
    if (buttonTitle != (other.buttonTitle)) {
      return false
    }
    if ((agreementClickListener==null) != (other.agreementClickListener==null)) {
      return false
    }
    return true
  }

  public override fun buildView(parent: ViewGroup): View {
    val view = BalanceItemNoAgreementView(parent.context)
    // Full width and content height, created as MarginLayoutParams so that handlePostBind can set
    // margins on them.
    view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  public override fun getDefaultLayout(): Int {
    // The view is built in code by buildView, so there is no layout resource and every call here
    // throws.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  override fun hashCode(): Int {
    // 28629151 == 31^5
    var result = super.hashCode() * 28629151
    result = result + (logo?.hashCode() ?: 0)
    result = 31 * result + (totalAmount?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (buttonTitle?.hashCode() ?: 0)
    // The callback adds only 1 or 0, which matches equals. The Int arithmetic wraps on overflow
    // instead of failing.
    result = 31 * result + (if (agreementClickListener != null) 1 else 0)
    return result
  }

  /**
   * Returning the full spanCount makes the row fill the whole width of a grid.
   */
  public override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int) = spanCount

  public override fun getViewType(): Int {
    // Overridden so the base class does not derive a view type from a layout, which
    // getDefaultLayout cannot supply.
    return 0
  }

  /**
   * Overridden only to keep the model's own view type in the return value for chaining; the base
   * class stores the id.
   */
  override fun id(id: Long): EpoxyModel<BalanceItemNoAgreementView> {
    super.id(id)
    return this
  }

  override fun unbind(target: BalanceItemNoAgreementView) {
    val view = target
    // Clears the callback so that a recycled view does not keep running this row's action.
    view.agreementClickListener = null
  }

  public override fun bind(view: BalanceItemNoAgreementView) {
    // name, title and buttonTitle must all be set before a full bind, or the !! calls throw.
    view.name = name!!.toString(view.context)
    view.logo = logo
    view.title = title!!.toString(view.context)
    view.buttonTitle = buttonTitle!!.toString(view.context)
    view.totalAmountValue = totalAmount
    view.agreementClickListener = agreementClickListener
  }

  override fun toString(): String {
    // The callback is left out of the text.
    return "BalanceItemNoAgreementViewModel_{logo_IconRes=" + logo + ", totalAmountValue_Money=" + totalAmount + ", name_StringAttributeData=" + name + ", title_StringAttributeData=" + title + ", buttonTitle_StringAttributeData=" + buttonTitle + "}" + super.toString()
  }
}
