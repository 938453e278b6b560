/*
 * Groups one story's slides in list order; nothing checks the size, so an empty list is accepted.
 */
package ru.ralvodex.mozen.stories.story.screen.entity

data class StoryUM(
    val slides: List<StorySlideUM>
)
