/*
 * Turns a color word into a Color, ignoring case; any unrecognized word becomes Unknown.
 */
package ru.ralvodex.mozen.repository.datamappers.common

import java.util.Locale

import ru.ralvodex.mozen.domain.entity.common.Color

internal fun String.toColor(): Color {
    // Locale.ROOT keeps the lowercasing independent of the device locale.
    return when (this.lowercase(Locale.ROOT)) {
        "red" -> Color.Red
        "green" -> Color.Green
        "yellow" -> Color.Yellow
        "gray", "grey" -> Color.Gray
        else -> Color.Unknown
    }
}
