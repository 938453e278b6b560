/*
 * Immutable support question: a title paired with a URL string.
 */
package ru.ralvodex.mozen.domain.entity.support

data class SupportQuestion(
    val title: String,
    val url: String
)
