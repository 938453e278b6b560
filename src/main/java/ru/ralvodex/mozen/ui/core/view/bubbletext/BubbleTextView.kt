/*
 * Multi-line text bubble built in code: padding and elevation are given in dp and scaled by screen
 * density, then a bubble background, text style and colour are applied.
 */
package ru.ralvodex.mozen.ui.core.view.bubbletext

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor

class BubbleTextView(context: Context) : AppCompatTextView(context) {

	init {
		// Dp to pixels, truncated: at density 2.75 the 16dp left padding becomes 44px and the 12dp
		// bottom padding becomes 33px.
		val leftPadding = (16 * context.resources.displayMetrics.density).toInt()
		val topPadding = (20 * context.resources.displayMetrics.density).toInt()
		val rightPadding = (20 * context.resources.displayMetrics.density).toInt()
		val bottomPadding = (12 * context.resources.displayMetrics.density).toInt()
		setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
		elevation = 2 * context.resources.displayMetrics.density
		setBackgroundResource(R.drawable.bg_bubble_text_view)

		applyStyleOption7()
		setPrimaryTextColor()

		// Height is held between two and five lines.
		minLines = 2
		maxLines = 5
	}
}
