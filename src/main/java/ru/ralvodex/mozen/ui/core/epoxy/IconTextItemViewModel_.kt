/*
 * Holds the display state for one IconTextItemView row in an Epoxy list and pushes it onto the
 * view: chained setters fill the fields, bind copies them into the view, and unbind clears the
 * click listener when the view is recycled. The two-argument bind compares this model with the one
 * the view last showed and calls only the view setters whose values differ, using the same field
 * comparisons as equals. equals and hashCode cover every field, with the listener counted only as
 * set or unset. Epoxy uses them to diff lists and to detect a model changed after it was added.
 * Setters must run before the model is added to a controller, because onMutation() and the pre-
 * and post-bind checks guard against later changes.
 */
package ru.ralvodex.mozen.ui.core.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData

/**
 * The empty deprecation message only flags uses of the class at compile time; building, binding
 * and diffing behave the same.
 */
@Deprecated("")
open class IconTextItemViewModel_ : EpoxyModel<IconTextItemView>(), GeneratedModel<IconTextItemView> {
    /**
     * Color, icon and margin fields are nullable Ints where null means unset; bind passes null
     * straight to the matching view setter, so the view decides what an unset value shows.
     */
    @JvmField
    var titleColor_Integer: Int? = null
    @JvmField
    var descriptionColor_Integer: Int? = null
    @JvmField
    var iconLeft_Integer: Int? = null
    @JvmField
    var iconLeftTint_Integer: Int? = null
    @JvmField
    var iconRight_Integer: Int? = null
    @JvmField
    var iconRightTint_Integer: Int? = null
    @JvmField
    var marginBottom_Integer: Int? = null
    /**
     * Each text attribute can hold either a literal CharSequence or a string resource with
     * optional format arguments, and becomes text only at bind time through toString with the
     * view's context. These objects are final and the setters change them in place.
     */
    @JvmField
    val title_StringAttributeData: StringAttributeData = StringAttributeData(0)
    @JvmField
    val description_StringAttributeData: StringAttributeData = StringAttributeData(0)
    @JvmField
    val tabular_StringAttributeData: StringAttributeData = StringAttributeData(0)
    /**
     * Compared only as set or unset in equals, hashCode and the diff bind, so replacing one
     * non-null lambda with another does not make two models differ.
     */
    @JvmField
    var clickListener: (() -> Unit)? = null

    /**
     * Only the listener is cleared, so a recycled view cannot call back into a model it no longer
     * shows; the other values stay on the view until the next bind writes them again.
     */
    final override fun unbind(`object`: IconTextItemView) {
        `object`.clickListener = null
    }

    final override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /**
     * The view is built in code rather than inflated, which is why getDefaultLayout() throws. It fills the
     * parent's width and wraps its height, and it gets MarginLayoutParams so setMarginBottom has
     * margins to change.
     */
    final override fun buildView(parent: ViewGroup): View {
        val v = IconTextItemView(parent.context)
        v.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return v
    }

    /**
     * Used when there is no comparable previous model: all eleven values go to the view
     * unconditionally, and each text attribute is resolved against the view's context.
     */
    final override fun bind(view: IconTextItemView) {
        view.setIconLeft(this.iconLeft_Integer)
        view.clickListener = this.clickListener
        view.setMarginBottom(this.marginBottom_Integer)
        view.setIconRight(this.iconRight_Integer)
        view.setIconRightTint(this.iconRightTint_Integer)
        view.setTabular(this.tabular_StringAttributeData.toString(view.getContext()))
        view.setTitleColor(this.titleColor_Integer)
        view.setTitle(this.title_StringAttributeData.toString(view.getContext()))
        view.setDescriptionColor(this.descriptionColor_Integer)
        view.setDescription(this.description_StringAttributeData.toString(view.getContext()))
        view.setIconLeftTint(this.iconLeftTint_Integer)
    }

    /**
     * Epoxy calls this when the view was last bound to previousModel. If that model is another
     * class, nothing can be compared and the full bind runs; otherwise each field is compared and
     * only the changed ones reach the view. Example: if only marginBottom went from 8 to 16,
     * setMarginBottom(16) is the only call.
     */
    final override fun bind(view: IconTextItemView, previousModel: EpoxyModel<*>) {
        val sameType: Boolean = previousModel is IconTextItemViewModel_
        if (!sameType) {
            this.bind(view)
        } else {
            val previous = previousModel as IconTextItemViewModel_
            if (this.iconLeft_Integer != previous.iconLeft_Integer) {
                view.setIconLeft(this.iconLeft_Integer)
            }
            if ((this.clickListener == null) != (previous.clickListener == null)) {
                view.clickListener = this.clickListener
            }
            if (this.marginBottom_Integer != previous.marginBottom_Integer) {
                view.setMarginBottom(this.marginBottom_Integer)
            }
            if (this.iconRight_Integer != previous.iconRight_Integer) {
                view.setIconRight(this.iconRight_Integer)
            }
            if (this.iconRightTint_Integer != previous.iconRightTint_Integer) {
                view.setIconRightTint(this.iconRightTint_Integer)
            }
            // StringAttributeData equality compares what was stored rather than the resolved text,
            // so the view's context is consulted only when the source changed.
            if (this.tabular_StringAttributeData != previous.tabular_StringAttributeData) {
                view.setTabular(this.tabular_StringAttributeData.toString(view.getContext()))
            }
            if (this.titleColor_Integer != previous.titleColor_Integer) {
                view.setTitleColor(this.titleColor_Integer)
            }
            if (this.title_StringAttributeData != previous.title_StringAttributeData) {
                view.setTitle(this.title_StringAttributeData.toString(view.getContext()))
            }
            if (this.descriptionColor_Integer != previous.descriptionColor_Integer) {
                view.setDescriptionColor(this.descriptionColor_Integer)
            }
            if (this.description_StringAttributeData != previous.description_StringAttributeData) {
                view.setDescription(this.description_StringAttributeData.toString(view.getContext()))
            }
            if (this.iconLeftTint_Integer != previous.iconLeftTint_Integer) {
                view.setIconLeftTint(this.iconLeftTint_Integer)
            }
        }
    }

    /**
     * Runs after bind; when debug validation is on, Epoxy throws if the state recorded at addTo no
     * longer matches, which catches changes made by code running during the bind.
     */
    final override fun handlePostBind(view: IconTextItemView, position: Int) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * The same check before binding, catching changes made between addTo and this bind.
     */
    final override fun handlePreBind(holder: EpoxyViewHolder, view: IconTextItemView, position: Int) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * super.addTo places the model in the controller; addWithDebugValidation then records its
     * state for the checks in handlePreBind and handlePostBind.
     */
    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Epoxy's diffing treats two models with the same id as unchanged only if this returns true,
     * so a field left out here would not cause a rebind when it changes.
     */
    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is IconTextItemViewModel_) {
            return false
        } else if (!super.equals(other)) {
            return false
        } else {
            if (this.titleColor_Integer != other.titleColor_Integer) {
                return false
            } else if (this.descriptionColor_Integer != other.descriptionColor_Integer) {
                return false
            } else if (this.iconLeft_Integer != other.iconLeft_Integer) {
                return false
            } else if (this.iconLeftTint_Integer != other.iconLeftTint_Integer) {
                return false
            } else if (this.iconRight_Integer != other.iconRight_Integer) {
                return false
            } else if (this.iconRightTint_Integer != other.iconRightTint_Integer) {
                return false
            } else if (this.marginBottom_Integer != other.marginBottom_Integer) {
                return false
            } else if (this.title_StringAttributeData != other.title_StringAttributeData) {
                return false
            } else if (this.description_StringAttributeData != other.description_StringAttributeData) {
                return false
            } else if (this.tabular_StringAttributeData != other.tabular_StringAttributeData) {
                return false
            } else {
                return (this.clickListener == null) == (other.clickListener == null)
            }
        }
    }

    /**
     * Built from the same fields as equals, so equal models hash alike. Each nullable Int
     * contributes 0 when null, each text attribute contributes its own hash, and the listener adds
     * 1 only when set. This is also the value the debug validation compares after addTo.
     */
    final override fun hashCode(): Int {
        var result: Int = super.hashCode()
        result =
            result * 28629151 + (if (this.titleColor_Integer != null) this.titleColor_Integer.hashCode() else 0)
        result =
            result * 31 + (if (this.descriptionColor_Integer != null) this.descriptionColor_Integer.hashCode() else 0)
        result = result * 31 + (if (this.iconLeft_Integer != null) this.iconLeft_Integer.hashCode() else 0)
        result = result * 31 + (if (this.iconLeftTint_Integer != null) this.iconLeftTint_Integer.hashCode() else 0)
        result = result * 31 + (if (this.iconRight_Integer != null) this.iconRight_Integer.hashCode() else 0)
        result = result * 31 + (if (this.iconRightTint_Integer != null) this.iconRightTint_Integer.hashCode() else 0)
        result = result * 31 + (if (this.marginBottom_Integer != null) this.marginBottom_Integer.hashCode() else 0)
        result = result * 31 + this.title_StringAttributeData.hashCode()
        result = result * 31 + this.description_StringAttributeData.hashCode()
        result = result * 31 + this.tabular_StringAttributeData.hashCode()
        return result * 31 + if (this.clickListener != null) 1 else 0
    }

    /**
     * Prints every field except the listener, then appends the base model's string right after the
     * closing brace.
     */
    final override fun toString(): String {
        val builder = StringBuilder()
        builder.append("IconTextItemViewModel_{")
        builder.append("titleColor_Integer=")
        builder.append(this.titleColor_Integer)
        builder.append(", descriptionColor_Integer=")
        builder.append(this.descriptionColor_Integer)
        builder.append(", iconLeft_Integer=")
        builder.append(this.iconLeft_Integer)
        builder.append(", iconLeftTint_Integer=")
        builder.append(this.iconLeftTint_Integer)
        builder.append(", iconRight_Integer=")
        builder.append(this.iconRight_Integer)
        builder.append(", iconRightTint_Integer=")
        builder.append(this.iconRightTint_Integer)
        builder.append(", marginBottom_Integer=")
        builder.append(this.marginBottom_Integer)
        builder.append(", title_StringAttributeData=")
        builder.append(this.title_StringAttributeData)
        builder.append(", description_StringAttributeData=")
        builder.append(this.description_StringAttributeData)
        builder.append(", tabular_StringAttributeData=")
        builder.append(this.tabular_StringAttributeData)
        builder.append("}")
        builder.append(super.toString())
        return builder.toString()
    }

    /**
     * Every setter calls onMutation() first. onMutation() guards against mutating a model that has already been
     * added to a controller.
     */
    fun iconLeft(iconLeft: Int?): IconTextItemViewModel_ {
        this.onMutation()
        this.iconLeft_Integer = iconLeft
        return this
    }

    /**
     * getViewType returns 0, so this model applies no span-size override here. getSpanSize gives
     * the model the full span count, which makes each row fill a grid row.
     */
    final override fun getViewType(): Int {
        return 0
    }

    /**
     * Both id overloads only narrow the return type so that calls keep chaining on this class.
     */
    final override fun id(id: Long): IconTextItemViewModel_ {
        super.id(id)
        return this
    }

    final override fun id(id: CharSequence?): IconTextItemViewModel_ {
        super.id(id)
        return this
    }

    fun iconRightTint(iconRightTint: Int?): IconTextItemViewModel_ {
        this.onMutation()
        this.iconRightTint_Integer = iconRightTint
        return this
    }

    fun iconLeftTint(iconLeftTint: Int?): IconTextItemViewModel_ {
        this.onMutation()
        this.iconLeftTint_Integer = iconLeftTint
        return this
    }

    fun iconRight(iconRight: Int?): IconTextItemViewModel_ {
        this.onMutation()
        this.iconRight_Integer = iconRight
        return this
    }

    /**
     * Stores a literal; title(titleRes) stores a resource id in the same StringAttributeData
     * instead, and whichever setter runs last decides the text.
     */
    fun setTitle(title: CharSequence?): IconTextItemViewModel_ {
        this.onMutation()
        this.title_StringAttributeData.setValue(title)
        return this
    }

    fun setDescription(description: CharSequence?): IconTextItemViewModel_ {
        this.onMutation()
        this.description_StringAttributeData.setValue(description)
        return this
    }

    fun tabular(tabular: CharSequence?): IconTextItemViewModel_ {
        this.onMutation()
        this.tabular_StringAttributeData.setValue(tabular)
        return this
    }

    /**
     * Only the resource id and the arguments are stored; the formatted text is produced at bind
     * time with the view's context.
     */
    fun setDescriptionText(textRes: Int, vararg formatArgs: Any?): IconTextItemViewModel_ {
        this.onMutation()
        this.description_StringAttributeData.setValue(textRes, formatArgs)
        return this
    }

    /**
     * The resource is looked up only at bind time, when the view's context is available.
     */
    fun title(titleRes: Int): IconTextItemViewModel_ {
        this.onMutation()
        this.title_StringAttributeData.setValue(titleRes)
        return this
    }

    fun titleColor(titleColor: Int?): IconTextItemViewModel_ {
        this.onMutation()
        this.titleColor_Integer = titleColor
        return this
    }

    fun descriptionColor(descriptionColor: Int?): IconTextItemViewModel_ {
        this.onMutation()
        this.descriptionColor_Integer = descriptionColor
        return this
    }

    fun marginBottom(marginBottom: Int?): IconTextItemViewModel_ {
        this.onMutation()
        this.marginBottom_Integer = marginBottom
        return this
    }

    fun clickListener(clickListener: (() -> Unit)?): IconTextItemViewModel_ {
        this.onMutation()
        this.clickListener = clickListener
        return this
    }

    final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }
}
