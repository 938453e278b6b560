/*
 * Shows one story as a full-size slide with a progress bar drawn over its top edge. The bar drives
 * navigation: each slide change shows the matching page and prefetches the next image, and the end
 * of its animation fires onFinished. Slide actions and close requests are passed on to this view's
 * callbacks.
 */
package ru.ralvodex.mozen.stories.story.screen.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.squareup.picasso.Picasso
import ru.ralvodex.mozen.ui.core.entity.StoryUM
import splitties.dimensions.dip
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.wrapContent
import timber.log.Timber

class StoryView(context: Context) : FrameLayout(context) {

  private val slide: StorySlideView
  val progressBar: StoryProgressBar

  @JvmField
  var story: StoryUM? = null
  var onFinished: (() -> Unit)? = null
  var onClose: (() -> Unit)? = null
  var onAction: ((String) -> Unit)? = null

  init {
    slide = StorySlideView(this.context).apply {
      id = View.NO_ID

      onAction = {
        this@StoryView.onAction?.invoke(it)
      }

      onClose = {
        this@StoryView.onClose?.invoke()
      }
    }

    progressBar = StoryProgressBar(this.context).apply {
      id = View.NO_ID
      // The slide index is used directly to index pages, so it must stay within the page list
      // given to setStory.
      onSlideChanged = {
        story?.pages?.let { pages ->
          slide.setContent(pages[it])
          // Preload the image of the next page
          if (it + 1 <= pages.lastIndex) {
            story?.pages?.let { nextPages ->
              Picasso
                      .get()
                      .load(nextPages[it + 1].image)
                      .fetch(null)
            }
          }
        }
      }
      onAnimationEnd = {
        onFinished?.invoke()
      }
    }

    // The slide is added first so that the progress bar, added later, draws on top of it.
    addView(slide, lParams(matchParent, matchParent))
    addView(progressBar, lParams(matchParent, wrapContent) {
      topMargin = dip(21)
      leftMargin = dip(18)
      rightMargin = dip(18)
    })
  }

  /**
   * Rewinds to the first slide and zeroes every segment's fill, then invalidates so the bar
   * redraws empty.
   */
  fun resetProgress() {
    progressBar.currentSlide = 0
    for (i in progressBar.progress.indices) {
      progressBar.progress[i] = 0f
    }
    progressBar.invalidate()
  }

  fun setStory(story: StoryUM) {
    val pages = story.pages
    Timber.d("Stories story view $pages")
    this.story = story

    // The running animation stops even if the new story has no pages.
    progressBar.stopSlideAnimation()
    val count = pages?.size ?: 0

    // A null or empty page list leaves the bar's previous durations and count in place.
    if (count == 0) return

    // Seconds per page, with 0 where a page has no timing.
    val durations = IntArray(count) { pages?.get(it)?.pageTimingSec ?: 0 }

    progressBar.setSlidesDurations(durations)
    progressBar.setSlideCount(count)
    resetProgress()
  }


}
