/*
 * RecyclerView for Epoxy models that takes over a drag from its children only when its layout
 * manager can scroll along the drag's dominant axis, so a nested list of the other orientation
 * keeps the gesture. A scroll listener records whether scrolling is in progress, and the
 * touch-down handling reads that flag.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyRecyclerView

abstract class OrientationAwareEpoxyRecyclerView(context: Context) : EpoxyRecyclerView(context) {
  private var lastTouchX: Float = 0f
  private var lastTouchY: Float = 0f
  private var isScrolling: Boolean = false

  init {
    isNestedScrollingEnabled = false
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
      }
    })
  }

  /**
   * lastTouchX and lastTouchY are set only on ACTION_DOWN, so each move is measured from where the
   * gesture began.
   */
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
          // A copy of the down event with its action changed, so the original event is left as it
          // was.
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
        // For example, 30px sideways and 10px down gives dx 30 > dy 10, so horizontal scrolling
        // decides; a tie also counts as horizontal.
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
    if (!canScroll) {
      // Not intercepting leaves the move with the child under the finger.
      return false
    }
    return super.onInterceptTouchEvent(e)
  }
}
