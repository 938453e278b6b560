/*
 * Draws a horizontal row of PIN circles, filled for entered digits and outlined for the rest, and
 * runs pulse, error and success animations over them. Setting totalCount rebuilds the Circle list
 * and requests a new layout, while activeCount only flips each circle's active flag and redraws.
 * The animation methods each cancel whatever is running, build per-circle animators and start them
 * in either idleAnimatorSet or transitionAnimatorSet. onDraw reads each circle's flags, radius and
 * paints, and onMeasure computes the size and the startOffset that onDraw relies on.
 */
package ru.ralvodex.mozen.ui.core.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import kotlin.math.roundToInt
import ru.ralvodex.base.ui.core.util.dpToPxFloat
import ru.ralvodex.base.ui.core.util.getThemeColor
import ru.ralvodex.mozen.R

/**
 * Created in code only, with no attribute set, so the size and colors come from the constructor
 * and theme rather than XML attributes.
 */
class PinCodeCirclesView(context: Context) : View(context, null, 0) {

    private val radius = context.dpToPxFloat(6)

    private val strokeWidth = context.dpToPxFloat(1)

    /**
     * Peak radius of the pulse and of the error and success animations; onMeasure reserves room
     * for this size, not the resting radius.
     */
    private val selectedRadius = radius * 1.5f

    private val spacing = context.dpToPxFloat(24)

    /**
     * X of the first circle's centre, set in onMeasure and read in onDraw, so it stays 0 until the
     * first measure pass.
     */
    private var startOffset = 0f

    var totalCount: Int = 0
        set(value) {
            val oldValue = field
            field = value
            // Rebuilds only on a real change, and the new circles all start inactive whatever
            // activeCount holds.
            if (oldValue != value) resetCircles(value, 0)
        }

    var activeCount: Int = 0
        set(value) {
            val oldValue = field
            field = value
            if (oldValue != value) {
                // The first activeCount circles are marked active, e.g. 2 of 4 fills circles 0 and
                // 1. A count above the number of circles marks all of them.
                circles.forEachIndexed { index, circle ->
                    circle.active = index < field
                }
                // Only colors change here, so a redraw is enough and no new layout is requested.
                invalidate()
            }
        }

    private var circles: List<Circle> = emptyList()

    private var idleAnimatorSet = AnimatorSet()
    private var transitionAnimatorSet = AnimatorSet()

    private val backgroundColor = context.getThemeColor(R.attr.boxBackground)

    private val defaultColor = context.getThemeColor(R.attr.colorOnBackground)

    private val errorColor = context.getThemeColor(R.attr.colorError)

    private val successColor = context.getThemeColor(R.attr.positiveSumColor)

    init {
        if (isInEditMode) {
            // Gives the layout preview five circles with the first one filled.
            resetCircles(5, 1)
        }
    }

    private fun resetCircles(count: Int, activeCount: Int) {
        circles = (0 until count).map {
            Circle(radius, strokeWidth, selectedRadius, backgroundColor, defaultColor, errorColor, successColor, it < activeCount)
        }
        // The measured width depends on the number of circles, so the view must be measured again.
        requestLayout()
    }

    fun playErrorAnimation() {
        // Cancelling first discards the previous sets, since the new animators are added to the
        // freshly created transitionAnimatorSet.
        cancelAnimations()
        val animations = circles.mapIndexed { _, circle ->
            val radiusAnimator = ValueAnimator.ofFloat(
                circle.currentRadius,
                circle.selectedRadius,
                circle.radius
            ).also { animator ->
                animator.interpolator = LinearOutSlowInInterpolator()
                animator.addUpdateListener(
                    CircleAnimatorUpdateListener(
                        circle,
                        this,
                        0
                    )
                )
            }

            val fillAnimator = ValueAnimator().also { animator ->
                animator.setIntValues(*IntArray(6) { circle.errorColor })
                animator.setEvaluator(ArgbEvaluator())
                animator.addUpdateListener(
                    CircleAnimatorUpdateListener(
                        circle,
                        this,
                        1
                    )
                )
                // The flag makes onDraw draw with fillPaint as it is, instead of resetting it to
                // the normal fill color, for as long as the animator runs.
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        circle.errorAnimating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        circle.errorAnimating = false
                    }

                    override fun onAnimationStart(animation: Animator) {
                        circle.errorAnimating = true
                    }
                })
            }

            AnimatorSet().apply {
                playTogether(radiusAnimator, fillAnimator)
                // An AnimatorSet duration is pushed to its children, so both the radius and the
                // fill animators take 500 ms.
                duration = 500
            }
        }
        // All circles animate at the same time, and the whole set ends when the slowest circle's
        // 500 ms run finishes.
        transitionAnimatorSet.playTogether(animations)
        transitionAnimatorSet.start()
    }

    fun startIdleAnimation() {
        cancelAnimations()
        val animations = circles.mapIndexed { index, circle ->
            ValueAnimator.ofFloat(
                circle.radius,
                circle.selectedRadius,
                circle.radius
            ).also { animator ->
                animator.interpolator = LinearInterpolator()
                animator.repeatMode = ValueAnimator.RESTART
                // With an infinite repeat, this set never ends by itself; it stops only through
                // cancelAnimations.
                animator.repeatCount = ValueAnimator.INFINITE
                // Staggers the pulse so it travels along the row: circle 0 starts at once, circle
                // 3 after 600 ms.
                animator.startDelay = index * 200L
                animator.duration = 800
                animator.addUpdateListener(
                    CircleAnimatorUpdateListener(
                        circle,
                        this,
                        2
                    )
                )
            }
        }
        idleAnimatorSet.playTogether(animations)
        idleAnimatorSet.start()
    }

    fun playSuccessAnimation() {
        cancelAnimations()
        // Mirrors playErrorAnimation, but uses the success color and the successAnimating flag.
        val animations = circles.mapIndexed { _, circle ->
            val radiusAnimator = ValueAnimator.ofFloat(
                circle.currentRadius,
                circle.selectedRadius,
                circle.radius
            ).also { animator ->
                animator.interpolator = LinearOutSlowInInterpolator()
                animator.addUpdateListener(
                    CircleAnimatorUpdateListener(
                        circle,
                        this,
                        3
                    )
                )
            }

            val fillAnimator = ValueAnimator().also { animator ->
                animator.setIntValues(*IntArray(6) { circle.successColor })
                animator.setEvaluator(ArgbEvaluator())
                animator.addUpdateListener(
                    CircleAnimatorUpdateListener(
                        circle,
                        this,
                        4
                    )
                )
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        circle.successAnimating = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        circle.successAnimating = false
                    }

                    override fun onAnimationStart(animation: Animator) {
                        circle.successAnimating = true
                    }
                })
            }

            AnimatorSet().apply {
                playTogether(radiusAnimator, fillAnimator)
                duration = 500
            }
        }
        transitionAnimatorSet.playTogether(animations)
        transitionAnimatorSet.start()
    }

    fun cancelAnimations() {
        // Listeners are removed before end(), so an end callback from setAnimationListener does
        // not fire for an interrupted run. The per-circle listeners sit on the child animators and
        // are not removed by this call.
        idleAnimatorSet.removeAllListeners()
        idleAnimatorSet.end()
        idleAnimatorSet.cancel()
        // Fresh sets are created because playTogether adds to the set's existing children instead
        // of replacing them.
        idleAnimatorSet = AnimatorSet()
        transitionAnimatorSet.removeAllListeners()
        transitionAnimatorSet.end()
        transitionAnimatorSet.cancel()
        transitionAnimatorSet = AnimatorSet()
    }

    companion object {
        @JvmStatic
        fun setAnimationListener(
            view: PinCodeCirclesView,
            function: (animation: Animator) -> Unit
        ) {
            // Only the end of the transition set is reported; its start and cancellation are
            // passed to a no-op.
            val ignore: (animator: Animator) -> Unit = {}
            // Replaces any previous listener on the current transition set. Because every play
            // call swaps in a new set, this must be called after playErrorAnimation or
            // playSuccessAnimation to catch that run's end.
            view.transitionAnimatorSet.removeAllListeners()
            view.transitionAnimatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    function(animation)
                }

                override fun onAnimationCancel(animation: Animator) {
                    ignore(animation)
                }

                override fun onAnimationStart(animation: Animator) {
                    ignore(animation)
                }
            })
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        // Moves the origin to the first circle's centre at mid-height, so every circle is drawn at
        // (0, 0).
        canvas.translate(startOffset, height / 2f)
        circles.forEach { circle ->
            when {
                // Branch order sets priority: error over success over active, so an animating
                // circle ignores its active state.
                circle.errorAnimating -> {
                    canvas.drawCircle(0f, 0f, circle.currentRadius, circle.fillPaint)
                }
                circle.successAnimating -> {
                    canvas.drawCircle(0f, 0f, circle.currentRadius, circle.fillPaint)
                }
                circle.active -> {
                    val radius = circle.currentRadius
                    // Restores the normal fill color, since the error and success runs leave
                    // fillPaint holding their own colors.
                    circle.fillPaint.color = circle.fillColor

                    canvas.drawCircle(0f, 0f, radius, circle.fillPaint)
                }
                !circle.active -> {
                    val radius = circle.currentRadius
                    circle.strokePaint.color = circle.strokeColor
                    circle.strokePaint.strokeWidth = circle.strokeWidth

                    canvas.drawCircle(0f, 0f, radius, circle.strokePaint)
                }
            }
            // Steps by the resting diameter plus spacing, so circle centres are a fixed distance
            // apart whatever their current radius.
            canvas.translate(radius * 2 + spacing, 0f)
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored, and the width allows for each circle at its peak radius.
        // With 4 circles, radius 6dp (peak 9dp), spacing 24dp and no padding, the width is 72 + 72
        // = 144dp and the height is 18dp.
        val contentWidth = paddingLeft + paddingRight + selectedRadius * 2 * circles.size + (circles.size - 1) * spacing
        val contentHeight = paddingTop + paddingBottom + selectedRadius * 2

        // Centres the row of resting circles inside the content width. In the example above the
        // row takes 48 + 72 = 120dp, so startOffset is (144 - 120) / 2 + 6 = 18dp.
        startOffset = (contentWidth - (radius * 2 * circles.size + spacing * (circles.size - 1))) / 2 + radius

        setMeasuredDimension(
            contentWidth.roundToInt(), contentHeight.roundToInt()
        )
    }

    /**
     * Per-circle state shared by onDraw and the animators. The two flags and currentRadius change
     * during animations, while the sizes and colors stay fixed.
     */
    class Circle(
        val radius: Float,
        val strokeWidth: Float,
        val selectedRadius: Float,
        val strokeColor: Int,
        val fillColor: Int,
        val errorColor: Int,
        val successColor: Int,
        var active: Boolean
    ) {
        var errorAnimating = false
        var successAnimating = false
        val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
        val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        /**
         * The error and success animators start from this value, so they pick up from whatever
         * size the circle has when they begin.
         */
        var currentRadius: Float = radius
    }

}
