/*
 * A FrameLayout stacks the list, the empty state, the error view and the progress bar; later views
 * draw above earlier ones. setContent stores the pair, feeds the items to the Epoxy controller and
 * picks visibility from the item count and the next-page state. loadNextIfAtEnd runs on every
 * scroll and once after each setContent; it calls the stored loadNextContent. The setters only
 * store callbacks or set the icon and text; they trigger no rebuild.
 */
package ru.ralvodex.mozen.notificationcenter.list.screen.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.mozen.notificationcenter.list.screen.entity.NotificationUM
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.entity.LceStateUM
import ru.ralvodex.mozen.ui.core.entity.PaginationStateUM
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout

/**
 * One page of the notification center (unread or read), written from NotificationCenterListPageViewModel_:
 * [setContent] takes the page's items with the state of its next-page request; the list asks for
 * the next page as its end comes into view, an empty page shows the empty state, a failed first
 * page the error with its reload button.
 */
class NotificationCenterListPageView(context: Context) : FrameLayout(context) {

    /**
     * Null until the first setContent; loadNextIfAtEnd returns at once while it is null.
     */
    private var content: Pair<PaginationStateUM<NotificationUM>, LceStateUM<*>>? = null
    private var loadNextContent: (() -> Unit)? = null
    private var markRead: ((NotificationUM) -> Unit)? = null

    private val listController = object : TypedEpoxyController<List<NotificationUM>>() {
        override fun buildModels(data: List<NotificationUM>?) {
            data.orEmpty().forEach { item ->
                NotificationItemViewModel_()
                    .id(item.id)
                    .content(item)
                    .markRead { it: NotificationUM -> markRead?.invoke(it) }
                    .addTo(this)
            }
        }
    }

    private val list = EpoxyRecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        setController(listController)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = loadNextIfAtEnd()
        })
    }

    private val emptyIcon = imageView()
    private val emptyMessage = textView {
        applyStyleOption7()
        setSecondaryTextColor()
        gravity = Gravity.CENTER
    }
    private val emptyState = verticalLayout {
        gravity = Gravity.CENTER
        setPadding(dip(32), 0, dip(32), 0)
        addView(emptyIcon)
        addView(emptyMessage)
    }

    private val error = NoContentView(context)
    private val progress = MozenProgressBar(context)

    init {
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(emptyState, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(error, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    @Suppress("UNCHECKED_CAST")
    fun setContent(content: Pair<*, *>?) {
        // The model passes an untyped pair, and the cast is unchecked for its generic types.
        this.content = content as Pair<PaginationStateUM<NotificationUM>, LceStateUM<*>>?
        val page = content?.first
        val next = content?.second
        val items = page?.items.orEmpty()
        listController.setData(items)
        // "First page" means no items yet. Progress and error are shown only then, so once items
        // exist, a later page's loading or failure does not show either.
        val firstPage = items.isEmpty()
        progress.visibility = if (firstPage && next?.isLoading == true) View.VISIBLE else View.GONE
        error.visibility = if (firstPage && next?.hasError() == true) View.VISIBLE else View.GONE
        // The empty state needs a loaded page with no items, no further pages and no request in
        // flight or failed. A null content leaves it hidden.
        emptyState.visibility =
            if (page != null && firstPage && page.hasNext.not() && next?.isLoading != true && next?.hasError() != true) View.VISIBLE else View.GONE
        list.visibility = if (firstPage) View.GONE else View.VISIBLE
        // Posted so the check sees the new items laid out. A short list that doesn't fill the
        // screen can then ask for the next page without any scroll.
        list.post { loadNextIfAtEnd() }
    }

    fun setEmptyStateIconRes(iconRes: Int?) {
        if (iconRes != null) emptyIcon.setImageResource(iconRes) else emptyIcon.setImageDrawable(null)
    }

    fun setEmptyStateMessage(message: CharSequence?) {
        emptyMessage.text = message
    }

    fun setLoadNextContent(loadNextContent: (() -> Unit)?) {
        this.loadNextContent = loadNextContent
    }

    fun setReloadContent(reloadContent: (() -> Unit)?) {
        // The error view's refresh button is the only way to retry after a failed first page.
        error.onRefreshClick = reloadContent
    }

    fun setMarkRead(markRead: ((NotificationUM) -> Unit)?) {
        this.markRead = markRead
    }

    /** Asks for the next page when the last rows are in view and more pages exist. */
    private fun loadNextIfAtEnd() {
        val (page, next) = content ?: return
        // Stops when there are no more pages or a request is already running.
        if (!page.hasNext || next.isLoading) return
        // After an error it never retries on an empty page, which is left to the reload button. It
        // also doesn't retry while the list is idle, so the posted check after setContent cannot
        // repeat the failed request; only the user's scrolling retries.
        if (next.hasError() && (page.items.isEmpty() || list.scrollState == RecyclerView.SCROLL_STATE_IDLE)) return
        val last = (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Requests when one of the last three rows is visible. With 20 items, a last visible index
        // of 17 or more triggers (17 >= 20 - 3). An empty page that has more pages requests at
        // once.
        if (page.items.isEmpty() || last >= page.items.size - 3) loadNextContent?.invoke()
    }
}
