package ru.ralvodex.mozen.ui.core.mapper

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.common.Color

/**
 * NONE uses the technical gray, and GRAY uses the secondary text color.
 */
fun Color.toColorRes(): Int {
    return when (this) {
        Color.RED -> R.color.ui_red
        Color.GREEN -> R.color.ui_green
        Color.YELLOW -> R.color.ui_yellow
        Color.GRAY -> R.color.text_secondary
        Color.NONE -> R.color.ui_technical
    }
}
