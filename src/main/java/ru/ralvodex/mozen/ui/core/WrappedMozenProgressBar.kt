package ru.ralvodex.mozen.ui.core

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import ru.ralvodex.mozen.R

/**
 * A MozenProgressBar centred on a dimmed overlay that takes the taps on the area it covers;
 * written from its callers, which lay it over their content while an action runs.
 */
class WrappedMozenProgressBar(context: Context) : FrameLayout(context) {
    init {
        setBackgroundResource(R.color.translucent_black)
        isClickable = true
        addView(MozenProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
