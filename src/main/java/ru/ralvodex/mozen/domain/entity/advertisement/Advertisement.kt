/*
 * Holds the image URL, texts and details URL of one advertisement.
 */
package ru.ralvodex.mozen.domain.entity.advertisement

data class Advertisement(
    val imageUrl: String,
    val title: String,
    val description: String,
    val buttonText: String,
    val detailsUrl: String
)
