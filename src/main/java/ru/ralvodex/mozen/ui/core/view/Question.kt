/*
 * Draws one support question as a raised card at least 70dp tall, with its title limited to two
 * ellipsized lines in the bottom-start corner. QuestionModel_ creates these views and fills them
 * through setText and setOnClick.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.*
import splitties.views.dsl.core.textView

class Question(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_TAG = 0
    }

    private val textView: TextView = textView {
        applyStyleOption10()
        setPrimaryTextColor()
        maxLines = 2
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        elevation = context.resources.displayMetrics.density * 2f
        // Example: at density 3 the minimum height is 70 × 3 = 210 px, so short titles still get a
        // full-height card.
        minimumHeight = (70 * context.resources.displayMetrics.density).toInt()
        setBackgroundResource(R.drawable.bg_white_button_8dp)

        addView(
            textView,
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Anchoring the text to the bottom keeps one-line and two-line titles aligned
                // along the card's lower edge.
                gravity = Gravity.BOTTOM or Gravity.START
                leftMargin = (12 * context.resources.displayMetrics.density).toInt()
                rightMargin = (8 * context.resources.displayMetrics.density).toInt()
                topMargin = (24 * context.resources.displayMetrics.density).toInt()
                bottomMargin = (16 * context.resources.displayMetrics.density).toInt()
            }
        )
    }

    /**
     * Passing null removes the listener; QuestionModel_.unbind relies on this to clear a recycled
     * view.
     */
    fun setOnClick(onClick: ((View) -> Unit)?) {
        setOnClickListener(if (onClick != null) View.OnClickListener(onClick) else null)
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }
}
