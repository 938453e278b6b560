/*
 * View helpers that find the hosting Activity, and read window and screen bounds from it or from
 * display metrics. They also set theme-resolved ripple backgrounds. The bounds getters depend on
 * activity, so they throw when the view's context chain has no Activity.
 */
package ru.ralvodex.base.ui.core.util

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.util.TypedValue
import android.view.View

// Unwraps context wrappers until the hosting Activity is found
val View.activity: Activity
    get() {
        // Each wrapper is checked before unwrapping, since an Activity is itself a ContextWrapper.
        var context = this.context
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        // Reached once the chain ends in a context that is not a wrapper; throws
        // IllegalStateException.
        error("activity not found in view")
    }

val View.visibleTop
    get(): Int {
        val rect = Rect()
        // The visible frame excludes window decorations such as the status bar.
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }

val View.visibleBottom
    get(): Int {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // Takes the larger value, so a frame of top 50 and height 1000 against a 1920 display
        // gives 1920.
        return maxOf(rect.top + rect.height(), resources.displayMetrics.heightPixels)
    }

val View.screenWidth: Float
    get(): Float {
        return resources.displayMetrics.widthPixels.toFloat()
    }

fun View.setSelectableBackground() {
    this.setBackgroundResource(context.getSelectableItemBackgroundResId())
}

fun View.setSelectableBackgroundBorderless() {
    val value = TypedValue()
    // Resolved the same way as the bounded variant, but for the borderless attribute.
    this.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
    this.setBackgroundResource(value.resourceId)
}
