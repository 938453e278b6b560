/*
 * Turns touches on the stories screen into story navigation by passing every event to a
 * GestureDetector and casting itself to StoriesView to act on it. Pressing down pauses the current
 * story's progress bar and lifting resumes it, so holding a finger pauses playback. In between,
 * taps and horizontal flings pick the previous or next slide or story, and a downward fling calls
 * onFinish.
 */
package ru.ralvodex.mozen.stories.story.screen.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

abstract class GestureFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // ACTION_UP is handled before the detector sees it, so progress resumes first and any tap
        // or fling handler that runs next can stop it again.
        if(event.action == MotionEvent.ACTION_UP) {
            with(this as StoriesView ) {
                with(currentStory.progressBar) {
                    startPageAnimation()
                    isRunning = true
                }
            }
        }

        return gestureDetector.onTouchEvent(event)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean {

            with(this@GestureFrameLayout as StoriesView ) {
                with(currentStory.progressBar) {
                    stopSlideAnimation()
                    isRunning = false
                }
            }
            // Returning true claims the gesture; with false, onTouchEvent would return false for
            // ACTION_DOWN and the later events that taps and flings need would not arrive.
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {

            // A missing start event counts as a start at (0, 0).
            val diffY = e2.y - (e1?.y ?: 0F)
            val diffX = e2.x - (e1?.x ?: 0F)
            // The larger axis wins, and both its distance and its velocity must exceed 100
            // (pixels, pixels per second). Example: start (100, 500), end (300, 520) and velocityX
            // 1200 give diffX 200, so this rightward swipe shows the previous story.
            return if (abs(diffX) > abs(diffY) && abs(diffX) > 100 && abs(velocityX) > 100) {
                if (diffX > 0) {
                    (this@GestureFrameLayout as StoriesView ).showPreviousStory(forceSwipe = true)
                } else {
                    (this@GestureFrameLayout as StoriesView ).showNextStory(forceSwipe = true)
                }
                true
            } else if (abs(diffY) > abs(diffX) && abs(diffY) > 100 && abs(velocityY) > 100) {
                // Only a downward swipe calls onFinish; an upward one is still consumed but does
                // nothing.
                if (diffY > 0) {
                    (this@GestureFrameLayout as StoriesView ).onFinish?.invoke()
                }
                true
            } else {
                false
            }
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {

            // The left half goes back and the right half forward: on a view 1080 px wide, a tap at
            // x = 400 shows the previous slide or story.
            if((e?.x ?: 0F) < width / 2) {
                (this@GestureFrameLayout as StoriesView ).showPreviousStory(forceSwipe = false)
            } else {
                (this@GestureFrameLayout as StoriesView ).showNextStory(forceSwipe = false)
            }
            return true
        }
    }
}
