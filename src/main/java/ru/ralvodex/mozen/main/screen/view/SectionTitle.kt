/*
 * A text view whose top and bottom margins are set in dp. Each setter converts the value with the
 * display density and writes it back through layoutParams, so the view must already carry
 * MarginLayoutParams.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

class SectionTitle(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    fun setTopMargin(integer: Int?) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        // Null counts as 0; for example, 8 at density 3.0 gives 24 px, truncated by toInt.
        val bonus = (integer ?: 0) * context.resources.displayMetrics.density
        params.topMargin = bonus.toInt()
        layoutParams = params
    }

    fun setBottomMargin(integer: Int?) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        val bonus = (integer ?: 0) * context.resources.displayMetrics.density
        params.bottomMargin = bonus.toInt()
        layoutParams = params
    }
}
