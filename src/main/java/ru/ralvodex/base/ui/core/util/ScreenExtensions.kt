package ru.ralvodex.base.ui.core.util

import android.view.View

/** Written from its caller, StoriesView: the display's width in px, where the pages slide. */
fun View.getScreenWidth(): Int = resources.displayMetrics.widthPixels
