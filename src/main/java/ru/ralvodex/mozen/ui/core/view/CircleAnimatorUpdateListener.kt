package ru.ralvodex.mozen.ui.core.view

import android.animation.ValueAnimator
import android.view.View

/**
 * Update listener of PinCodeCirclesView's animators, written from its callers: kinds 1 and 4 (the
 * error and success fills) set the circle's fill colour, the others (0, 2, 3) its radius; each
 * update redraws the view.
 */
class CircleAnimatorUpdateListener(
    private val circle: PinCodeCirclesView.Circle,
    private val view: View,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1, 4 -> circle.fillPaint.color = animation.animatedValue as Int
            else -> circle.currentRadius = animation.animatedValue as Float
        }
        view.invalidate()
    }
}
