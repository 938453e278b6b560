/*
 * Holds one balance row's data (logo, name, total and available amounts, conditions, shimmer and
 * selection flags, and a click callback) and pushes it onto a BalanceItemView in an Epoxy list.
 * The chained setters store values, and each calls onMutation first so that a model already added
 * to a controller is not changed. buildView creates the view with margin layout params,
 * handlePreBind sets its margins, and bind copies the fields onto it. When Epoxy rebinds a view
 * that showed an earlier model of this class, the two-argument bind updates only the properties
 * that differ. equals and hashCode drive Epoxy's diffing and treat the conditions list and click
 * listener only by whether they are null.
 */
package ru.ralvodex.mozen.ui.withdrawal.common.view.balance

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.EpoxyItem
import ru.ralvodex.mozen.ui.core.entity.IconRes

/**
 * Epoxy model for [BalanceItemView].
 */
public open class BalanceItemViewModel_ : EpoxyModel<BalanceItemView>(), GeneratedModel<BalanceItemView> {

  @JvmField
  public var logo_IconRes: IconRes? = null

  @JvmField
  public var balanceSelected_Boolean: Boolean = false

  @JvmField
  public var totalAmountValue_Money: Money? = null

  @JvmField
  public var availableAmountValue_Money: Money? = null

  @JvmField
  public var conditionsValue_List: List<*>? = null

  @JvmField
  public var showShimmer_Boolean: Boolean = false

  @JvmField
  public var name_StringAttributeData: StringAttributeData? = null

  @JvmField
  public var clickListener_Function0: Function0<Unit>? = null

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Runs before every bind and converts 16 dp to pixels for the left and right margins and 8 dp
   * for the top and bottom, truncating the result; at density 2.75 that gives 44 px and 22 px. The
   * cast relies on the MarginLayoutParams set in buildView.
   */
  override fun handlePreBind(holder: EpoxyViewHolder, modelView: BalanceItemView, position: Int) {
    var modelColor: Int
    // Fails the bind if a setter changed the model after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    modelColor = (modelView.context.resources.displayMetrics.density * 16).toInt()
    val rightMargin_marginLayoutParams: Int = modelColor
    val leftMargin_marginLayoutParams: Int = modelColor
    modelColor = (modelView.context.resources.displayMetrics.density * 8).toInt()
    val bottomMargin_marginLayoutParams: Int = modelColor
    val topMargin_marginLayoutParams: Int = modelColor
    val marginLayoutParams = modelView.getLayoutParams() as ViewGroup.MarginLayoutParams
    marginLayoutParams.rightMargin = rightMargin_marginLayoutParams
    marginLayoutParams.leftMargin = leftMargin_marginLayoutParams
    marginLayoutParams.bottomMargin = bottomMargin_marginLayoutParams
    marginLayoutParams.topMargin = topMargin_marginLayoutParams
    modelView.setLayoutParams(marginLayoutParams)
  }

  override fun handlePostBind(modelView: BalanceItemView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  override fun id(id: Long): BalanceItemViewModel_ {
    super.id(id)
    return this
  }

  override fun id(id: CharSequence?): BalanceItemViewModel_ {
    super.id(id)
    return this
  }

  /**
   * Each setter returns this for chaining, and onMutation runs before the assignment so a change
   * to an added model is caught.
   */
  fun logo(logo: IconRes?) = apply { onMutation(); logo_IconRes = logo }

  /**
   * The name is required: both bind overloads dereference it with !!, so a model added without a
   * description throws at bind.
   */
  fun description(name: CharSequence) = apply { onMutation(); name_StringAttributeData = StringAttributeData().apply { setValue(name) } }

  fun totalAmount(amount: Money?) = apply { onMutation(); totalAmountValue_Money = amount }

  fun availableAmount(amount: Money?) = apply { onMutation(); availableAmountValue_Money = amount }

  fun conditions(conditions: List<*>?) = apply { onMutation(); conditionsValue_List = conditions }

  fun showShimmer(showShimmer: Boolean) = apply { onMutation(); showShimmer_Boolean = showShimmer }

  fun balanceSelected(selected: Boolean) = apply { onMutation(); balanceSelected_Boolean = selected }

  fun clickListener(listener: (() -> Unit)?) = apply { onMutation(); clickListener_Function0 = listener }

  override fun buildView(parent: ViewGroup): BalanceItemView {
    val root = BalanceItemView(parent.context)
    // Full width and content height; handlePreBind casts these params when it applies the margins.
    root.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT))
    return root
  }

  /**
   * Views are created in code by buildView, so there is no layout resource to return.
   */
  override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

  override fun bind(view: BalanceItemView) {
    val stringAttributeDataResolved = this.name_StringAttributeData!!.toString(view.context)
    view.name = stringAttributeDataResolved
    val logo = this.logo_IconRes
    view.logo = logo
    val availableAmount = this.availableAmountValue_Money
    view.availableAmountValue = availableAmount
    val clickListener = this.clickListener_Function0
    view.clickListener = clickListener
    val balanceSelected = this.balanceSelected_Boolean
    view.setBalanceSelected(balanceSelected)
    // Conditions are always hidden at bind; no setter exists for this flag, and toString reports
    // it as a constant false.
    view.conditionsVisible = false
    val totalAmount = this.totalAmountValue_Money
    view.totalAmountValue = totalAmount
    val conditions = this.conditionsValue_List
    // Only entries that are EpoxyItem reach the view; other elements are dropped, and a null list
    // stays null.
    view.conditionsValue = conditions?.filterIsInstance<EpoxyItem>()
    val showShimmer = this.showShimmer_Boolean
    view.showShimmer = showShimmer
  }

  override fun unbind(view: BalanceItemView) {
    super.unbind(view)
    // Clears the callback when the view is unbound so it no longer holds this model's listener.
    view.clickListener = null
  }

  override fun bind(view: BalanceItemView, previousModel: EpoxyModel<*>) {
    // With no previous model of this class there is nothing to diff against, so every property is
    // applied.
    if (previousModel !is BalanceItemViewModel_) {
      bind(view)
    } else {
      val that = previousModel
      if (this.name_StringAttributeData != that.name_StringAttributeData) {
        val stringAttributeDataResolved = this.name_StringAttributeData
        val context = view.context
        view.name = stringAttributeDataResolved!!.toString(context)
      }
      if (this.logo_IconRes != that.logo_IconRes) {
        view.logo = this.logo_IconRes
      }
      if (this.availableAmountValue_Money != that.availableAmountValue_Money) {
        view.availableAmountValue = this.availableAmountValue_Money
      }
      // Listeners are compared only by whether they are null, as in equals and hashCode.
      if ((this.clickListener_Function0 == null) != (that.clickListener_Function0 == null)) {
        view.clickListener = this.clickListener_Function0
      }
      if (this.balanceSelected_Boolean != that.balanceSelected_Boolean) {
        view.setBalanceSelected(this.balanceSelected_Boolean)
      }
      if (this.totalAmountValue_Money != that.totalAmountValue_Money) {
        view.totalAmountValue = this.totalAmountValue_Money
      }
      val conditions = this.conditionsValue_List
      val conditionsNull = conditions == null
      val previousConditions = that.conditionsValue_List
      val previousConditionsNull = previousConditions == null
      // As with the listener, conditions are compared only by whether they are null; when that
      // changes, the filtered list is pushed again.
      if (conditionsNull != previousConditionsNull) {
        view.conditionsValue = this.conditionsValue_List?.filterIsInstance<EpoxyItem>()
      }
      if (this.showShimmer_Boolean != that.showShimmer_Boolean) {
        view.showShimmer = this.showShimmer_Boolean
      }
    }
  }

  override fun hashCode(): Int {
    // Mirrors equals: each field is folded in with the usual factor of 31, while the conditions
    // list and click listener add only 1 or 0 for present or absent, so models that are equal also
    // hash alike.
    var result: Int
    // 28629151 == 31^5
    result = super.hashCode() * 28629151 + (this.logo_IconRes?.hashCode() ?: 0)
    result = 31 * result + if (this.balanceSelected_Boolean) 1 else 0
    result = 31 * result + (this.totalAmountValue_Money?.hashCode() ?: 0)
    result = 31 * result + (this.availableAmountValue_Money?.hashCode() ?: 0)
    val list = this.conditionsValue_List
    result = 31 * result + if (list !== null) 1 else 0
    // 961 == 31 * 31
    result = 961 * result + if (this.showShimmer_Boolean) 1 else 0
    result = 31 * result + (this.name_StringAttributeData?.hashCode() ?: 0)
    result = 31 * result + if (this.clickListener_Function0 !== null) 1 else 0
    return result
  }

  /**
   * Fields are checked in the same order hashCode folds them in; super.equals covers what
   * EpoxyModel itself compares.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is BalanceItemViewModel_) {
      return false
    }

    if (!super.equals(other)) {
      return false
    }

    if (this.logo_IconRes != other.logo_IconRes) {
      return false
    }

    if (this.balanceSelected_Boolean != other.balanceSelected_Boolean) {
      return false
    }

    if (this.totalAmountValue_Money != other.totalAmountValue_Money) {
      return false
    }

    if (this.availableAmountValue_Money != other.availableAmountValue_Money) {
      return false
    }

    val list = this.conditionsValue_List
    val conditionsNull = list === null
    // Two models with different non-null condition lists still count as equal here, because only
    // whether each list is null is checked.
    if (conditionsNull != (other.conditionsValue_List === null)) {
      return false
    }

    if (this.showShimmer_Boolean != other.showShimmer_Boolean) {
      return false
    }

    if (this.name_StringAttributeData != other.name_StringAttributeData) {
      return false
    }

    // True when both listeners are null or both are set, whichever lambdas they are.
    return !(this.clickListener_Function0 === null != (other.clickListener_Function0 === null))
  }

  /**
   * The click listener is left out of this text.
   */
  override fun toString(): String {
    val builder = StringBuilder("BalanceItemViewModel_{")
    builder.append("logo_IconRes=").append(this.logo_IconRes).append(", ")
    builder.append("balanceSelected_Boolean=").append(this.balanceSelected_Boolean).append(", ")
    builder.append("totalAmountValue_Money=").append(this.totalAmountValue_Money).append(", ")
    builder.append("availableAmountValue_Money=").append(this.availableAmountValue_Money).append(", ")
    builder.append("conditionsValue_List=").append(this.conditionsValue_List).append(", ")
    builder.append("conditionsVisible_Boolean=false, ")
    builder.append("showShimmer_Boolean=").append(this.showShimmer_Boolean).append(", ")
    builder.append("name_StringAttributeData=").append(this.name_StringAttributeData)
    builder.append("}")
    builder.append(super.toString())
    return builder.toString()
  }

  /**
   * Takes every span, so in a grid each balance row fills the full width.
   */
  public override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  /**
   * Every model of this class reports the same fixed view type of 0.
   */
  public override fun getViewType(): Int = 0
}
