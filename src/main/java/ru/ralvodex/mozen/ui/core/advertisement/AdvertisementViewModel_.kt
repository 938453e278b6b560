/*
 * Epoxy model that builds an AdvertisementView in code and pushes its placement onto it. buildView
 * gives the view MarginLayoutParams. The bind overloads copy placement to the view; the overload
 * that gets the previous model copies it only when the value differs. handlePostBind then sets the
 * top margin. equals and hashCode both include placement, so a placement change counts as a model
 * change when Epoxy diffs models.
 */
package ru.ralvodex.mozen.ui.core.advertisement

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

open class AdvertisementViewModel_ : EpoxyModel<AdvertisementView>(), GeneratedModel<AdvertisementView> {
    /**
     * Compared in bind, equals and hashCode, where null matches only null.
     */
    var placement: String? = null

    /**
     * Runs after binding; forces a 24dp top margin, e.g. 72px at density 3.0, and assumes
     * MarginLayoutParams as created in buildView.
     */
    override fun handlePostBind(o: AdvertisementView, i: Int) {
        val view = (o as AdvertisementView)
        // Epoxy's check that the model was not mutated after it was added, so placement must be
        // set before addTo.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = (24 * view.context.resources.displayMetrics.density).toInt()
        view.layoutParams = params
    }

    override fun handlePreBind(holder: EpoxyViewHolder, o: AdvertisementView, i: Int) {
        val view = (o as AdvertisementView)
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun bind(o: AdvertisementView, model: EpoxyModel<*>) {
        val view = (o as AdvertisementView)
        // When the previous model is of another type there is nothing to compare, so placement is
        // always written.
        if (model !is AdvertisementViewModel_) {
            view.placement = placement
            return
        }
        val that: AdvertisementViewModel_ = model

        // Null-safe comparison that writes only on a difference: "a" against null or null against
        // "b" writes, while null against null or "a" against "a" does not.
        if (!(placement?.equals(that.placement) ?: that.placement == null)) {
            view.placement = placement
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is AdvertisementViewModel_) {
            return false
        }
        // The base comparison covers Epoxy's own model fields, such as id, before placement is
        // checked.
        if (!super.equals(other)) {
            return false
        }

        if (placement != other.placement) {
            return false
        }

        return true
    }

    override fun bind(o: AdvertisementView) {
        (o as AdvertisementView).placement = placement
    }

    override fun buildView(group: ViewGroup): View {
        // MarginLayoutParams are required here because handlePostBind casts the view's
        // layoutParams to that type.
        return AdvertisementView(group.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * No layout resource exists because the view is built in buildView.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically.")
    }

    override fun hashCode(): Int {
        // Mirrors equals: the base hash is scaled by a constant, with wrapping Int arithmetic, and
        // the placement hash is added, where null adds 0.
        var result = super.hashCode() * 28629151
        result = result + (placement?.hashCode() ?: 0)
        return result
    }

    /**
     * The first argument is the total span count, so returning it makes the item span a full row
     * in a grid.
     */
    override fun getSpanSize(i: Int, position: Int, itemCount: Int): Int {
        return i
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun id(id: Long): EpoxyModel<AdvertisementView> {
        super.id(id)
        return this
    }

    override fun unbind(o: AdvertisementView) {
        val view = (o as AdvertisementView)
    }

    override fun toString(): String {
        return "AdvertisementViewModel_{"  +
                "placement_String=" + placement +
                "}" + super.toString()
    }
}
