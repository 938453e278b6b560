/*
 * Horizontal strip that shows a list of stories as a single nested carousel item, built by an
 * Epoxy controller. Callers push data through setData, the controller rebuilds its models, and
 * each card tap is passed on to onStoryItemClick. The init block sets the controller, horizontal
 * layout, card spacing and vertical padding once, at construction.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.Typed2EpoxyController
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.StoryUM
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import timber.log.Timber

class StoriesBar(context: Context) : EpoxyRecyclerView(context) {

    private val controller = object: Typed2EpoxyController<List<StoryUM>, Async<*>>() {
        override fun buildModels(stories: List<StoryUM>, asyncStories: Async<*>) {
            // Builds either one StoriesModel_ holding a card per story or no models at all, so an
            // empty list or a load state other than success leaves the bar empty.
            if (stories.isNotEmpty() && asyncStories.isSuccess()) {
                add(StoriesModel_().apply {
                    id("stories_list")
                    models(stories.map { story ->
                        StoryCardModel_().apply {
                            id(story.id)
                            // A missing preview image is passed on as an empty string.
                            imageUrl(story.previewImage ?: "")
                            onStoryClick {
                                Timber.d("Stories on story click $story")
                                // onStoryItemClick is read at tap time, not when models are built,
                                // so a listener assigned after setData still receives clicks;
                                // while it is null, taps are only logged.
                                onStoryItemClick?.invoke(story)
                            }
                        }
                    })
                })
            }
        }
    }

    // Called by MainControllerUi with the stories and their load state.
    fun setData(stories: List<StoryUM>, asyncStories: Async<*>) = controller.setData(stories, asyncStories)

    init {
        setController(controller)
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // 16dp gap between cards; at density 2.0 this is 32px.
        val w = (16 * context.resources.displayMetrics.density).toInt()
        addItemDecoration(HorizontalItemDecoration(context, w))

        val vertPadding = (8 * context.resources.displayMetrics.density).toInt()
        setPadding(paddingLeft, vertPadding, paddingRight, vertPadding)
    }

    var onStoryItemClick: ((StoryUM) -> Unit)? = null

    private companion object {
        const val DEFAULT_INDEX = 0
    }

    private class HorizontalItemDecoration(context: Context, private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val index = parent.getChildAdapterPosition(view)
            // Views without an adapter position, such as ones being removed, get no offset from
            // this decoration.
            if (index == RecyclerView.NO_POSITION) return
            // The first item gets no left offset and every later item gets the spacing, so gaps
            // appear only between cards.
            outRect.left = if (index == DEFAULT_INDEX) {
                0
            } else {
                spacing
            }
        }
    }

}
