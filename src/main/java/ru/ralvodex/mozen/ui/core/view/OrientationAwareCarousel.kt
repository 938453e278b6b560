package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.Carousel

/**
 * Carousel that intercepts a move gesture only when its layout manager
 * can scroll in the gesture's main direction
 */
abstract class OrientationAwareCarousel(context: Context, attributeSet: AttributeSet?, int: Int) :
    Carousel(context, attributeSet, int) {

  /**
   * The ACTION_DOWN position is kept so later moves can be measured from the gesture start.
   */
  private var lastTouchX: Float = 0f
  private var lastTouchY: Float = 0f
  private var isScrolling: Boolean = false

  final override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
    val layoutManager = layoutManager
    if (layoutManager == null) {
      return super.onInterceptTouchEvent(e)
    }
    val action = e.actionMasked
    val canScroll = when (action) {
      MotionEvent.ACTION_DOWN -> {
        lastTouchX = e.x
        lastTouchY = e.y
        // While scrolling, a new touch-down is passed on as ACTION_UP
        if (isScrolling) {
          // The copy carries ACTION_UP so the parent ends the running scroll, and the new gesture
          // is not taken as a fresh touch.
          val finishEvent = MotionEvent.obtain(e)
          finishEvent.action = MotionEvent.ACTION_UP
          return super.onInterceptTouchEvent(finishEvent)
        }
        true
      }
      MotionEvent.ACTION_MOVE -> {
        val eventX = e.x
        val eventY = e.y
        val dx = Math.abs(eventX - lastTouchX)
        val dy = Math.abs(eventY - lastTouchY)
        // When both distances are equal, the horizontal direction decides.
        if (dy > dx) {
          layoutManager.canScrollVertically()
        } else {
          layoutManager.canScrollHorizontally()
        }
      }
      else -> {
        true
      }
    }
    // Returning false leaves a move across the scrolling axis to the children or the parent.
    if (!canScroll) {
      return false
    }
    return super.onInterceptTouchEvent(e)
  }

  /**
   * Attach this listener to the carousel, or isScrolling never becomes true.
   */
  class ScrollStateListener(val carousel: OrientationAwareCarousel) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      carousel.isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
    }
  }
}

/**
 * Creates a NoSnapOrientationAwareCarousel in this view's context and sets it up, written from its
 * caller (PopularQuestions), which adds it itself.
 */
fun android.view.View.noSnapOrientationAwareCarousel(initView: NoSnapOrientationAwareCarousel.() -> Unit) =
  NoSnapOrientationAwareCarousel(context, null, 0).apply(initView)
