/*
 * Holds the display data of one story slide as three plain strings, plus a shared list of filler
 * words kept alongside the class.
 */
package ru.ralvodex.mozen.stories.story.screen.entity

data class StorySlideUM(
    val title: String,
    val description: String,
    val imageUrl: String,
) {
    companion object {
        @JvmField
        val words = ("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer vulputate, eros vel " +
                "cursus vestibulum, lectus metus aliquam libero, a porta odio nisl vel diam. Curabitur nec mi a justo " +
                "scelerisque vulputate. Vivamus imperdiet nibh sed neque euismod, eget feugiat tellus volutpat. " +
                "Vestibulum metus mi, tristique sed tellus quis, placerat tristique erat. Sed elementum erat ac enim " +
                "venenatis, in porta justo viverra. Praesent euismod ornare felis euismod mattis. Nullam vehicula " +
                "nisi vel commodo pellentesque.").split(" ")
    }
}
