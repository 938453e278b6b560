/*
 * Epoxy model for the loading placeholder card: it builds a ServiceCardShimmer in code, styles its
 * shimmer and minimum size, and binds no attributes. Epoxy calls addTo when the model is added,
 * and the pre- and post-bind hooks then check that the model has not changed since that point.
 * Equality and hashing therefore depend only on the base model state, such as the id.
 */
package ru.ralvodex.mozen.main.screen.view

import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.facebook.shimmer.Shimmer
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.mozen.R

open class ServiceCardShimmerModel_ : EpoxyModel<ServiceCardShimmer>(), GeneratedModel<ServiceCardShimmer> {

    override fun handlePostBind(view: ServiceCardShimmer, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: ServiceCardShimmer, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Returning 0 gives no layout-based view type, so Epoxy derives a view type for the model
     * class instead.
     */
    override fun getViewType() = 0

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        // Records the model's state when it is added, which the pre- and post-bind checks compare
        // against.
        addWithDebugValidation(controller)
    }

    override fun bind(view: ServiceCardShimmer, model: EpoxyModel<*>) {
    }

    override fun bind(view: ServiceCardShimmer) {
    }

    override fun toString(): String {
        return "ServiceCardShimmerModel_{}" + super.toString()
    }

    override fun buildView(parent: ViewGroup): ServiceCardShimmer {
        val context = parent.context
        return ServiceCardShimmer(context, null, 0).apply {
            val builder = Shimmer.ColorHighlightBuilder()
                .setBaseAlpha(1f)
            builder.setHighlightColor(context.getColorCompat(R.color.on_surface_dark_primary))
            builder.setBaseColor(context.getColorCompat(R.color.surface_dark_primary))
            setShimmer(builder.build())

            setBackgroundResource(R.drawable.bg_dark_secondary_rounded_16dp)
            // Minimum sizes of 160 x 56 dp keep the empty, wrap-content placeholder visible.
            minimumWidth = context.dpToPx(160)
            minimumHeight = context.dpToPx(56)
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Views come only from buildView, so there is no layout resource to return.
     */
    override fun getDefaultLayout() = throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    override fun id(id: Long): EpoxyModel<ServiceCardShimmer> {
        super.id(id)
        return this
    }

    /**
     * Requesting the full span count makes the placeholder take every span of its line in a grid.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int) = spanCount

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Scales only the base hash, consistent with equals, which compares nothing beyond the
        // base model.
        result = 923521 * result
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ServiceCardShimmerModel_) return false
        if (!super.equals(other)) return false

        return true
    }

    override fun unbind(view: ServiceCardShimmer) {
    }
}
