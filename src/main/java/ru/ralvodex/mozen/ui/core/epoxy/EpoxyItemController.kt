/*
 * Builds the Epoxy model list by letting each EpoxyItem add its own models to this controller, in
 * list order, all sharing one span-size callback.
 */
package ru.ralvodex.mozen.ui.core.epoxy

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.mozen.ui.core.entity.EpoxyItem

class EpoxyItemController(
    spanSizeCallback: ((totalSpanCount: Int, position: Int, itemCount: Int) -> Int)? = null
): TypedEpoxyController<List<EpoxyItem>>() {
    /**
     * The lambda is wrapped once into Epoxy's callback type so every item gets the same instance;
     * it stays null when no lambda is given.
     */
    private val spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback? = spanSizeCallback?.let { spanSizeCallback ->
        EpoxyModel.SpanSizeOverrideCallback { totalSpanCount, position, itemCount ->
            spanSizeCallback.invoke(totalSpanCount, position, itemCount)
        }
    }

    override fun buildModels(data: List<EpoxyItem>) {
        data.forEachIndexed { index, it ->
            with(it) {
                // The id is the list index as text, so the item at position 2 gets "2" whatever
                // its content.
                bind(this@EpoxyItemController, index.toString(), spanSizeCallback)
            }
        }
    }
}
