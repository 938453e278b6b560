/*
 * Immutable FAQ entry holding a title, a description, an icon string and a URL string.
 */
package ru.ralvodex.mozen.domain.entity.support

data class SupportFaq(
    val title: String,
    val description: String,
    val icon: String,
    val url: String
)
