/*
 * Horizontal story list on EpoxyRecyclerView that logs the model count on each setModels call,
 * plus an item decoration that spaces items apart.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import timber.log.Timber

class Stories(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    override fun setModels(models: List<EpoxyModel<*>>) {
        Timber.d("Stories setModels ${models.size}")
        super.setModels(models)
    }

    class HorizontalItemDecoration(context: Context, val spacing: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapterPosition = parent.getChildAdapterPosition(view)

            // Views without an adapter position get no offset.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // Only the left edge is set. With spacing 8, item 0 gets 0 and every later item gets 8
            // px, so there are gaps between items but none before the first.
            outRect.left = if (adapterPosition == 0) 0 else spacing
        }
    }
}
