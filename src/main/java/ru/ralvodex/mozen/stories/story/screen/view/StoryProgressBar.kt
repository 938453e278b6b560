/*
 * Draws a row of segments, one per slide, and fills the current one over time with a coroutine
 * loop that runs once per frame on the main thread. The coroutine scope exists only while the view
 * is attached, so startPageAnimation must be called after attachment. setSlideCount sizes the
 * progress array and must come before any slide is used. advanceSlide and previousSlide rewrite
 * the whole array for the new slide and restart the timer, and the loop itself advances when a
 * segment fills, calling onAnimationEnd after the last one. isRunning is a pause flag checked on
 * every frame, separate from the cancellable job.
 */
package ru.ralvodex.mozen.stories.story.screen.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.android.awaitFrame
import timber.log.Timber

class StoryProgressBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Spacing and bar height are both 4 dp converted to pixels.
     */
    private val spacing = (4 * resources.displayMetrics.density).toInt()

    private val barHeight = (4 * resources.displayMetrics.density).toInt()

    private val filledColor = Color.parseColor("#8D98A9")

    private val emptyColor = Color.parseColor("#E0EBFF")

    private val paint = Paint()

    private var scope: CoroutineScope? = null
    private var animationJob: Job? = null

    /**
     * Pause flag: while false the loop keeps waiting for frames but adds no progress, so callers
     * can pause without cancelling the job.
     */
    var isRunning: Boolean = false

    var onAnimationEnd: (() -> Unit)? = null

    var onSlideChanged: ((Int) -> Unit)? = null

    /**
     * One value in 0..1 per slide; onDraw and the loop index it by slide, so its size must match
     * slideCount.
     */
    var progress: FloatArray = floatArrayOf()

    private var slideCount = 0

    /**
     * Per-slide durations in seconds, read at currentSlide; missing entries fall back to 5.
     */
    var durations: IntArray = intArrayOf()

    /**
     * The JVM name keeps this property's setter from clashing with the private
     * setCurrentSlide(Int) function, which has the same JVM signature.
     */
    @set:JvmName("assignCurrentSlide")
    var currentSlide = 0

    /**
     * Resets to slide 0 with every segment empty by allocating a new progress array.
     */
    fun setSlideCount(count: Int) {
        slideCount = count
        progress = FloatArray(count)
        currentSlide = 0
        onSlideChanged?.invoke(currentSlide)
        invalidate()
    }

    /**
     * Keeps at most one animation job by cancelling the previous one before storing the new one.
     */
    private fun setAnimation(job: Job) {
        animationJob?.cancel()
        animationJob = job
    }

    private fun setCurrentSlide(slideIndex: Int) {
        require(slideIndex < slideCount) {
            "slideIndex < slideCount -> ${slideIndex} < ${slideCount}"
        }
        currentSlide = slideIndex
        onSlideChanged?.invoke(currentSlide)

        // Slides before the new one are full and the rest empty: moving to slide 2 of 4 gives [1,
        // 1, 0, 0], which also clears the segment that is left when going back.
        progress.indices.forEach { progress[it] = if (slideIndex > it) 1f else 0f }
        invalidate()
    }

    fun previousSlide(): Boolean {

        val iterationIndex = currentSlide - 1

        // Returns false at slide 0 so the caller can move to the previous story instead.
        return if(iterationIndex >= 0) {
            setCurrentSlide(iterationIndex)
            stopSlideAnimation()
            startPageAnimation()
            true
        } else {
            false
        }
    }

    fun advanceSlide(): Boolean {

        val iterationIndex = currentSlide + 1

        // Returns false on the last slide so the caller can move to the next story instead.
        return if (iterationIndex < slideCount) {
            setCurrentSlide(iterationIndex)
            stopSlideAnimation()
            startPageAnimation()
            true
        } else false
    }



    @SuppressLint("TimberArgCount")
    fun startPageAnimation() {
        // Durations count in seconds, because dt below is elapsed milliseconds divided by 1000.
        val defaultDuration = 5
        val currentAnimationDuration = durations.getOrNull(currentSlide) ?: defaultDuration
        // The index is captured so a running loop keeps filling the slide it started on even if
        // currentSlide changes.
        val animationSlideIndex = currentSlide

        Timber.d("start animation current  slide - ${currentSlide} currentduration $currentAnimationDuration")
        // scope is set only in onAttachedToWindow. The launched block runs on a later main-thread
        // dispatch, so callers that set isRunning = true right after this call have already done
        // so when it checks.
        setAnimation(scope!!.launch {
            try {
                // If paused or empty at that moment, the job ends and nothing fills until the next
                // call.
                if (!isRunning || slideCount == 0) {
                    return@launch
                }
                var timeCount = System.currentTimeMillis()
                Timber.d("start animation inside scope current  slide - ${currentSlide} currentduration $currentAnimationDuration")
                // Grows the slide's progress by the elapsed time once per frame
                while (isActive) {
                    val currentTime = System.currentTimeMillis()
                    val dt = (currentTime - timeCount) / 1000f
                    // While paused the loop still waits a frame each turn, and the pause time is
                    // dropped because timeCount is still updated.
                    if (isRunning && slideCount != 0) {
                        // Each frame adds dt divided by the duration: with 5 s and a 16 ms frame
                        // that is 0.016 / 5 ≈ 0.0032, so the segment fills in about 5 s.
                        progress[animationSlideIndex] =
                            (progress[animationSlideIndex] + (1f / currentAnimationDuration) * dt).coerceIn(
                                0f,
                                1f
                            )
                        invalidate()

                        // coerceIn caps the value at exactly 1f, so this equality check is reached
                        // on the final frame.
                        if (progress[animationSlideIndex] == 1f) {
                            // Moving on cancels this job and starts a new one for the next slide;
                            // on the last slide the bar stops and reports onAnimationEnd.
                            if (animationSlideIndex + 1 < slideCount) {
                                advanceSlide()
                            } else {
                                stopSlideAnimation()
                                isRunning = false
                                onAnimationEnd?.invoke()
                            }
                        }
                    }
                    awaitFrame()
                    timeCount = currentTime
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        })
    }

    @SuppressLint("TimberArgCount")
    fun stopSlideAnimation() {
        Timber.d("stop animation current  slide - $currentSlide ")
        animationJob?.cancel()
    }

    fun setSlidesDurations(durations: IntArray) {
        Timber.d("durations ${durations.contentToString()}")
        this.durations = durations
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope = MainScope()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope stops any running loop when the view leaves the window.
        scope?.cancel()
    }


    override fun onDraw(canvas: Canvas) {
        val barWidth = width / 1f

        // With no slides this divides by zero, but the loop below then draws nothing.
        val slideWidth = barWidth / slideCount

        // For N slides each segment is width / N minus spacing plus spacing / (N - 1), with the
        // divisor 1 for a single slide, which then fills the whole width. Example: width 300,
        // spacing 4, 3 slides gives 100 - 4 + 2 = 98, with segments starting 102 apart.
        val sliderWidthWithPadding = (slideWidth - spacing) +
                (spacing.toFloat() / if (slideCount != 1) (slideCount - 1) else slideCount)

        canvas.save()

        for (i in 0 until slideCount) {
            val slideProgress = progress[i]
            val progressAmount = slideProgress.coerceIn(0f, 1f)
            // Full and empty segments draw once in one color; a partial one draws the empty track,
            // then the filled part over it, with its width scaled by progress.
            when (progressAmount) {
                1f -> {
                    paint.color = filledColor
                    drawSegment(canvas, sliderWidthWithPadding, 1f)
                }

                0f -> {
                    paint.color = emptyColor
                    drawSegment(canvas, sliderWidthWithPadding, 1f)
                }

                else -> {
                    paint.color = emptyColor
                    drawSegment(canvas, sliderWidthWithPadding, 1f)
                    paint.color = filledColor
                    drawSegment(canvas, sliderWidthWithPadding, progressAmount)
                }
            }
            // Every segment is drawn at x = 0 while the canvas shifts right; restore undoes the
            // shifts.
            canvas.translate(sliderWidthWithPadding + spacing, 0f)
        }

        canvas.restore()
    }

    private fun drawSegment(canvas: Canvas, sliderWidth: Float, progress: Float) {
        // Zero corner radii make each segment a plain rectangle barHeight pixels tall.
        canvas.drawRoundRect(0f, 0f, sliderWidth * progress, barHeight / 1f, 0f, 0f, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Takes the width the parent offers and a fixed height of the bar plus vertical padding.
        val parentWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val minimumHeight = paddingTop + paddingBottom + barHeight

        setMeasuredDimension(parentWidth, minimumHeight)
    }
}
