/*
 * Shows one story at a time as a full-screen page and moves between stories with three reused
 * StoryView pages. The current page sits at rest, the next is parked one screen width to the right
 * and the previous one screen width to the left. Navigation first lets the current story's
 * progress bar step through its slides and changes story only when the slides run out or a swipe
 * forces it. The change animates two pages for 100 ms, then updates currentIndex and calls
 * bindStories to reset all three pages around the new index.
 */
package ru.ralvodex.mozen.stories.story.screen.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import ru.ralvodex.base.ui.core.util.getScreenWidth
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.StoryUM

class StoriesView(context: Context) : GestureFrameLayout(context) {

    val currentStory: StoryView
    private val nextStory: StoryView
    private val previousStory: StoryView


    /**
     * -1 means nothing is selected yet; stories and a valid index must be set before bindStories
     * runs, since it indexes stories with this value.
     */
    var currentIndex = -1

    var stories = listOf<StoryUM>()

    var onFinish: (() -> Unit)? = null
    var onStorySelected: ((String) -> Unit)? = null
    /**
     * Becomes true once the current story fires onAction.
     */
    var storyReady = false

    init {

        currentStory = StoryView(context).apply {
            id = View.NO_ID
            setBackgroundResource(R.color.black)
            // A story action pauses the progress bar and passes the action's string on to
            // onStorySelected.
            onAction = {
                storyReady = true
                progressBar.apply {
                    stopSlideAnimation()
                    isRunning = false
                }
                onStorySelected?.invoke(it)
            }
            onClose = {
                onFinish?.invoke()
            }
            // When the current story reports it is finished, move to the next story without trying
            // further slides.
            onFinished = {
                showNextStory(forceSwipe = true)
            }
        }

        nextStory = StoryView(context).apply {
            id = View.NO_ID
            setBackgroundResource(R.color.black)
            translationX = getScreenWidth() / 1F
        }

        previousStory = StoryView(context).apply {
            id = View.NO_ID
            setBackgroundResource(R.color.black)
            translationX = -getScreenWidth() / 1F
        }

        // Children are added current, next, previous, so the next and previous pages draw above
        // the current one as they slide over it.
        addView(currentStory, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                .apply {
                    gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                }
        )

        addView(nextStory, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                .apply {
                    gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                }
        )

        addView(previousStory, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                .apply {
                    gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                }
        )
    }

    fun bindStories() {

        // Navigation leaves the current page off screen, so it is put back at rest before it shows
        // the newly selected story.
        currentStory.apply {
            scaleX = 1F
            scaleY = 1F
            translationX = 0F
            setStory(stories[currentIndex])
        }


        nextStory.apply {
            // Next is hidden on the last story and previous on the first: with 3 stories and
            // currentIndex 2, only the previous page stays visible.
            visibility = if (stories.lastIndex >= currentIndex + 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            translationX = this@StoriesView.getScreenWidth() / 1F
        }

        previousStory.apply {
            visibility = if (currentIndex == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            translationX = -this@StoriesView.getScreenWidth() / 1F
        }
    }

    fun showNextStory(forceSwipe: Boolean) {
        with(currentStory.progressBar) {
            stopSlideAnimation()
            isRunning = false
            // A tap (forceSwipe false) first tries the next slide inside the story; the story
            // changes only on a swipe or when advanceSlide returns false at the last slide.
            if (forceSwipe || !advanceSlide()) {

                // After the last story the screen reports onFinish instead of sliding.
                if (stories.lastIndex == currentIndex) {
                    onFinish?.invoke()
                } else {
                    currentStory.animate()
                            .translationX(-this@StoriesView.getScreenWidth() / 1F)
                            .setDuration(100)
                            .start()
                    nextStory.animate()
                            .translationX(0F)
                            .setDuration(100)
                            .withEndAction {
                                // The index changes only after the slide-in ends, and bindStories
                                // then resets the translations of all three pages for the new
                                // index.
                                currentIndex++
                                bindStories()
                            }.start()
                }

            }
        }
    }

    fun showPreviousStory(forceSwipe: Boolean) {
        with(currentStory.progressBar) {
            stopSlideAnimation()
            isRunning = false
            if (forceSwipe || !previousSlide()) {

                // The first story has nothing before it, so the current story restarts its
                // progress timer and calls resetProgress instead of sliding.
                if (currentIndex == 0) {
                    startPageAnimation()
                    isRunning = true
                    currentStory.resetProgress()
                } else {
                    currentStory.animate()
                            .translationX(this@StoriesView.getScreenWidth() / 1F)
                            .setDuration(100)
                            .start()

                    previousStory.animate()
                            .translationX(0F)
                            .setDuration(100)
                            .withEndAction {
                                currentIndex--
                                bindStories()
                            }.start()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
