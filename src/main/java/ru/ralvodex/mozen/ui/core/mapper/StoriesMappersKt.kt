/*
 * Turns a Story and its optional page list into a StoryUM for display, reading each page's fields
 * by key and filling in defaults where they are missing. While mapping, it starts a Picasso fetch
 * for every page image that has a URL, so the image is cached before the page is shown; the fetch
 * result is only logged.
 */
package ru.ralvodex.mozen.ui.core.mapper

import com.parse.ParseFile
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.stories.Story
import ru.ralvodex.mozen.domain.entity.stories.StoryPage
import ru.ralvodex.mozen.ui.core.entity.StoryPageActionUM
import ru.ralvodex.mozen.ui.core.entity.StoryPageUM
import ru.ralvodex.mozen.ui.core.entity.StoryUM
import timber.log.Timber

/**
 * Pages are null when storyPages is null and empty when it is empty; previewImage stays null when
 * the story has no preview file.
 */
fun Story.toUiModel(resourceReader: ResourceReader, storyPages: List<StoryPage>?): StoryUM =
    StoryUM(
        id = objectId,
        pages = storyPages?.map { page ->
            // Warm up Picasso's cache with the page image
            val imageUrl = page.getParseFile("image")?.url
            // Pages without an image file skip the fetch and get an empty image string below.
            if (imageUrl != null) {
                Picasso
                    .get()
                    .load(imageUrl)
                    .fetch(object : Callback {
                        override fun onSuccess() {
                            Timber.d("Prefetched image: $imageUrl")
                        }
                        override fun onError(e: Exception?) {
                            Timber.d(e, "Failed to prefetch image: $imageUrl")
                        }
                    })
            }

            // An action is built only when both actionUrl and actionName are present. A missing
            // timing falls back to 5 seconds, and toInt truncates, so 7.9 becomes 7.
            StoryPageUM(
                title = page.getString("title").orEmpty(),
                description = page.getString("description").orEmpty(),
                image = page.getParseFile("image")?.url.orEmpty(),
                pageAction = page.getString("actionUrl")
                    ?.takeIf { page.getString("actionName") != null }
                    ?.let { url ->
                        StoryPageActionUM(
                            actionName = page.getString("actionName").orEmpty(),
                            actionUrl = url
                        )
                    },
                pageTimingSec = page.getNumber("pageTimingSec")?.toInt() ?: 5
            )
        },
        previewImage = getParseFile("previewImage")?.url
    )
