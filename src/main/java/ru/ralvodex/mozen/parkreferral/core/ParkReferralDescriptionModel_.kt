/*
 * Binds a ParkReferralDescription view inside an Epoxy list. Chained setters store attributes and
 * call onMutation, so Epoxy can reject changes made after the model is added to a controller.
 * addTo rejects a model whose aggregator was never set. buildView creates the view in code and
 * bind pushes every attribute to it. The two-argument bind compares against the previously bound
 * model and pushes only the values that changed. equals and hashCode use the same attributes and
 * compare the click lambda only by whether it is null.
 */
package ru.ralvodex.mozen.parkreferral.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import java.util.BitSet
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType

/**
 * Epoxy model that binds a [ParkReferralDescription]
 */
public open class ParkReferralDescriptionModel_ : EpoxyModel<ParkReferralDescription>(),
    GeneratedModel<ParkReferralDescription> {

  // Bit 0 marks that the required aggregator has been set
  @JvmField
  public val assignedAttributes: BitSet = BitSet(7)

  /**
   * Null until aggregator() is called; both bind methods dereference it with !!, and the bit check
   * in addTo is what guarantees it is set by then.
   */
  @JvmField
  public var aggregator_AggregatorType: AggregatorType? = null

  /**
   * Null is rejected before any state changes, so a failed call leaves bit 0 clear and addTo still
   * throws later.
   */
  public fun aggregator(aggregator: AggregatorType?): ParkReferralDescriptionModel_ {
    if (aggregator == null) {
      throw IllegalArgumentException("aggregator cannot be null")
    }
    // The bit is set and onMutation runs before the field is written, so a model that is already
    // added fails before its value differs from the one the controller saw.
    assignedAttributes.set(0)
    onMutation()
    this.aggregator_AggregatorType = aggregator
    return this
  }

  /**
   * Passed to the view unchanged as a dp value; defaults to 0 when marginBottomDp() is never
   * called.
   */
  @JvmField
  public var marginBottomDp_Int: Int = 0

  // Provide a default value for marginTopDp
  private var marginTopDp_Int: Int = 0

  /**
   * Text attributes keep their value until bind, where toString(view.context) turns it into the
   * text given to the view.
   */
  @JvmField
  public val title_StringAttributeData: StringAttributeData = StringAttributeData(0)

  @JvmField
  public val description_StringAttributeData: StringAttributeData = StringAttributeData(0)

  @JvmField
  public val parkName_StringAttributeData: StringAttributeData = StringAttributeData(0)

  /**
   * Cleared in unbind, so a recycled view does not keep this model's callback.
   */
  @JvmField
  public var onClick_Function0: (() -> Unit)? = null

  /**
   * The required-attribute check runs after super.addTo and the debug validation and throws
   * IllegalStateException when aggregator() was never called.
   */
  override fun addTo(epoxyController: EpoxyController) {
    super.addTo(epoxyController)
    addWithDebugValidation(epoxyController)
    if (!assignedAttributes.get(0)) {
      throw IllegalStateException("A value is required for setAggregator")
    }
  }

  public override fun id(id: Long): ParkReferralDescriptionModel_ {
    super.id(id);
    return this
  }

  public override fun id(id: CharSequence?): ParkReferralDescriptionModel_ {
    super.id(id)
    return this
  }

  public fun title(title: CharSequence?): ParkReferralDescriptionModel_ {
    onMutation()
    title_StringAttributeData.setValue(title)
    return this
  }

  public fun description(description: CharSequence?): ParkReferralDescriptionModel_ {
    onMutation()
    description_StringAttributeData.setValue(description)
    return this
  }

  public fun parkName(parkName: CharSequence?): ParkReferralDescriptionModel_ {
    onMutation()
    parkName_StringAttributeData.setValue(parkName)
    return this
  }

  public fun marginBottomDp(marginBottomDp: Int): ParkReferralDescriptionModel_ {
    onMutation()
    marginBottomDp_Int = marginBottomDp
    return this
  }

  public fun onClick(onClick: (() -> Unit)?): ParkReferralDescriptionModel_ {
    onMutation()
    onClick_Function0 = onClick
    return this
  }

  /**
   * The view gets MarginLayoutParams here because handlePostBind casts to that type to set its
   * margins; width fills the parent, height wraps the content.
   */
  public override fun buildView(parent: ViewGroup): View {
    val view = ParkReferralDescription(parent.context)
    view.layoutParams = MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return view
  }

  /**
   * Epoxy takes the view from buildView, so no layout resource exists to return.
   */
  override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  // Span size: always the full span count
  public override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
    return spanCount
  }

  // View type of the programmatically built view
  public override fun getViewType(): Int {
    return 0
  }

  /**
   * A full bind sets all seven attributes, so it is safe for a view that held a different model
   * before.
   */
  public override fun bind(view: ParkReferralDescription) {
    view.setAggregator(aggregator_AggregatorType!!)
    view.setMarginBottomDp(marginBottomDp_Int)
    view.setMarginTopDp(marginTopDp_Int)
    view.setTitle(title_StringAttributeData.toString(view.context))
    view.setDescription(description_StringAttributeData.toString(view.context))
    view.setParkName(parkName_StringAttributeData.toString(view.context))
    view.setOnClick(onClick_Function0)
  }

  // Checks the model after binding and applies 16dp horizontal margins
  public override fun handlePostBind(view: ParkReferralDescription, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // The cast relies on the MarginLayoutParams installed in buildView.
    val layoutParams: MarginLayoutParams = view.getLayoutParams() as MarginLayoutParams
    val context: Context = view.getContext()
    // The dp-to-pixel result is truncated, e.g. 16 × density 2.625 = 42.0 gives 42 px and 16 × 1.5
    // gives 24 px.
    layoutParams.leftMargin = (16 * context.getResources().getDisplayMetrics().density).toInt()
    val context1: Context = view.getContext()
    layoutParams.rightMargin = (16 * context1.getResources().getDisplayMetrics().density).toInt()
    // The params are set again so the view picks up the new margins.
    view.setLayoutParams(layoutParams)
  }

  // Checks the model before binding
  public override fun handlePreBind(holder: EpoxyViewHolder, view: ParkReferralDescription, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  /**
   * A previous model of another type gets a full bind; otherwise each attribute is compared and
   * only changed ones are pushed, e.g. if only the title differs, only setTitle runs.
   */
  public override fun bind(view: ParkReferralDescription, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is ParkReferralDescriptionModel_) {
      bind(view)
      return
    }
    val previousModel: ParkReferralDescriptionModel_ = previouslyBoundModel
    if (marginBottomDp_Int != previousModel.marginBottomDp_Int) {
      view.setMarginBottomDp(marginBottomDp_Int)
    }
    if (title_StringAttributeData != previousModel.title_StringAttributeData) {
      view.setTitle(title_StringAttributeData.toString(view.context))
    }
    if (description_StringAttributeData != previousModel.description_StringAttributeData) {
      view.setDescription(description_StringAttributeData.toString(view.context))
    }
    if (parkName_StringAttributeData != previousModel.parkName_StringAttributeData) {
      view.setParkName(parkName_StringAttributeData.toString(view.context))
    }
    if (aggregator_AggregatorType != previousModel.aggregator_AggregatorType) {
      view.setAggregator(aggregator_AggregatorType!!)
    }
    if (marginTopDp_Int != previousModel.marginTopDp_Int) {
      view.setMarginTopDp(marginTopDp_Int)
    }
    // Only nullness is compared, so swapping one non-null lambda for another does not call
    // setOnClick and the view keeps the callback it already has.
    if (
        (onClick_Function0 == null) != (previousModel.onClick_Function0 == null)) {
      view.setOnClick(onClick_Function0)
    }
  }

  /**
   * Only the click callback is removed; text, margins and aggregator stay on the view until the
   * next bind.
   */
  public override fun unbind(view: ParkReferralDescription) {
    view.setOnClick(null)
  }

  /**
   * The click lambda is left out of the string.
   */
  public override fun toString(): String {
    return "ParkReferralDescriptionModel_{" +
        "aggregator_AggregatorType=" + aggregator_AggregatorType +
        ", marginBottomDp_Int=" + marginBottomDp_Int +
        ", marginTopDp_Int=" + marginTopDp_Int +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", description_StringAttributeData=" + description_StringAttributeData +
        ", parkName_StringAttributeData=" + parkName_StringAttributeData +
        "}" +
        super.toString()
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ParkReferralDescriptionModel_) return false
    // super.equals checks the base model state before the attributes here are compared.
    if (!super.equals(other)) return false
    if (aggregator_AggregatorType != other.aggregator_AggregatorType) return false
    if (marginBottomDp_Int != other.marginBottomDp_Int) return false
    if (marginTopDp_Int != other.marginTopDp_Int) return false
    if (title_StringAttributeData != other.title_StringAttributeData) return false
    if (description_StringAttributeData != other.description_StringAttributeData) return false
    if (parkName_StringAttributeData != other.parkName_StringAttributeData) return false
    // Lambdas are compared only by nullness, matching the partial bind and the hash term below.
    if ((onClick_Function0 == null) != (other.onClick_Function0 == null)) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    // 923521 = 31^4: four always-zero terms precede the aggregator
    var result: Int = 923521 * super.hashCode()
    result = 31 * result + (aggregator_AggregatorType?.hashCode() ?: 0)
    result = 31 * result + marginBottomDp_Int
    result = 31 * result + marginTopDp_Int
    result = 31 * result + title_StringAttributeData.hashCode()
    result = 31 * result + description_StringAttributeData.hashCode()
    result = 31 * result + parkName_StringAttributeData.hashCode()
    // The lambda adds only 1 or 0, so two models that equals treats as equal also get the same
    // hash.
    result = 31 * result + (if (onClick_Function0 != null) 1 else 0)
    return result
  }
}
