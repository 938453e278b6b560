/*
 * Parcelable screen key that carries the story id and creates the stories controller, which reads
 * the id back from this key.
 */
package ru.ralvodex.mozen.stories.story.screen

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class StoriesKey(
  val storyId: String
) : ScreenKey(), Parcelable {

  override fun createController(): Controller = StoriesController()
}
