package ru.ralvodex.mozen.ui.core

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import ru.ralvodex.mozen.R

/**
 * The app's indeterminate round progress, in the accent colour; written from its callers, which
 * create it in code and only place and show or hide it.
 */
class MozenProgressBar(context: Context) : ProgressBar(context) {
    init {
        isIndeterminate = true
        indeterminateTintList = ColorStateList.valueOf(context.getColor(R.color.accent))
    }
}
