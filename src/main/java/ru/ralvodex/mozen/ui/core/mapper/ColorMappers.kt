package ru.ralvodex.mozen.ui.core.mapper

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.common.Color

/**
 * Unknown uses the technical gray, and Gray uses the secondary text color.
 */
fun Color.toColorRes(): Int {
    return when (this) {
        Color.Red -> R.color.ui_red
        Color.Green -> R.color.ui_green
        Color.Yellow -> R.color.ui_yellow
        Color.Gray -> R.color.text_secondary
        Color.Unknown -> R.color.ui_technical
    }
}
