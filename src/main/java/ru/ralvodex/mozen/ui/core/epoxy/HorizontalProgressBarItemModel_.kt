/*
 * Epoxy model for HorizontalProgressBarItem that builds its view in code, holds colour, progress
 * and disabled state, and copies them onto the view in bind. Each builder setter calls onMutation
 * so a change made after the model was added can be reported, and equals and hashCode over the
 * three fields let Epoxy diff models, while the partial bind writes only fields that differ. After
 * every bind the layout params are reset to a fixed height and margins, and the model always takes
 * the whole row.
 */
package ru.ralvodex.mozen.ui.core.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.base.ui.core.util.dpToPx

open class HorizontalProgressBarItemModel_ : EpoxyModel<HorizontalProgressBarItem>(), GeneratedModel<HorizontalProgressBarItem> {
    /**
     * Colour resource id handed to the view's setColor; the default 0 is not a resource, so
     * callers set it before binding.
     */
    var color: Int = 0

    var progress: Float = 0f

    var disabled: Boolean = false

    override fun buildView(parent: ViewGroup): View {
        val view = HorizontalProgressBarItem(parent.context)
        // MarginLayoutParams are needed because handlePostBind casts to them; the WRAP_CONTENT
        // height is replaced there.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    /**
     * Throws if a setter ran between addTo and this bind, found by comparing the current hash with
     * the one recorded when the model was added.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: HorizontalProgressBarItem, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(view: HorizontalProgressBarItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // 4dp high bar with 12dp side margins and 4dp vertical margins
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // Reapplied on every bind; at density 2.0 this gives an 8px bar with 24px side margins and
        // 8px above and below.
        params.height = view.context.dpToPx(4)
        params.marginStart = view.context.dpToPx(12)
        params.marginEnd = view.context.dpToPx(12)
        params.topMargin = view.context.dpToPx(4)
        params.bottomMargin = view.context.dpToPx(4)
        view.layoutParams = params
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // addWithDebugValidation records the model's hash and controller so the pre- and post-bind
        // checks can detect later mutation.
        addWithDebugValidation(controller)
    }

    /**
     * Colour and disabled are applied before progress; setColor resolves the resource through the
     * view's context each time.
     */
    override fun bind(view: HorizontalProgressBarItem) {
        view.setColor(this.color)
        view.disabled = this.disabled
        view.progress = this.progress
    }

    /**
     * On rebind, a previous model of another class gets a full bind; otherwise only changed fields
     * are written, with progress compared by compareTo, so NaN matches NaN and 0.0 differs from
     * -0.0.
     */
    override fun bind(view: HorizontalProgressBarItem, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is HorizontalProgressBarItemModel_) {
            bind(view)
            return
        }
        if (this.color != previouslyBoundModel.color) {
            view.setColor(this.color)
        }
        if (this.disabled != previouslyBoundModel.disabled) {
            view.disabled = this.disabled
        }
        if (previouslyBoundModel.progress.compareTo(this.progress) != 0) {
            view.progress = this.progress
        }
    }

    override fun unbind(view: HorizontalProgressBarItem) {
        super.unbind(view)
    }

    override fun id(id: Long): HorizontalProgressBarItemModel_ {
        super.id(id)
        return this
    }

    override fun id(id: CharSequence?): HorizontalProgressBarItemModel_ {
        super.id(id)
        return this
    }

    /**
     * Each setter calls onMutation before writing and returns the model for chaining.
     */
    fun color(color: Int) = apply { onMutation(); this.color = color }

    fun progress(progress: Float) = apply { onMutation(); this.progress = progress }

    fun disabled(disabled: Boolean) = apply { onMutation(); this.disabled = disabled }

    /**
     * A fixed type of 0 stops Epoxy from deriving the type from the layout resource, which would
     * reach getDefaultLayout and throw.
     */
    override fun getViewType(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HorizontalProgressBarItemModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (this.color != other.color) {
            return false
        }
        // Uses the same compareTo rule as the partial bind, so diffing and rebinding agree on
        // which progress values are equal.
        if (other.progress.compareTo(this.progress) != 0) {
            return false
        }
        if (this.disabled != other.disabled) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + this.color
        // 0.0 hashes to 0 while -0.0 hashes to its bits, keeping the hash consistent with equals,
        // which treats the two as different.
        result = 31 * result + (if (this.progress != 0.0f) this.progress.toBits() else 0)
        result = 31 * result + (if (this.disabled) 1 else 0)
        return result
    }

    override fun getSpanSize(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int
    ): Int {
        // Always the full span count, e.g. 3 of 3 columns, unless a span-size override is set on
        // the model.
        return totalSpanCount
    }

    override fun toString(): String {
        return "HorizontalProgressBarItemModel_{" +
                "color_Int=" + color +
                ", progress_Float=" + progress +
                ", disabled_Boolean=" + disabled +
                "}" + super.toString()
    }
}
