/*
 * A story with its id, an optional page list and an optional preview image, equal by value over
 * all three.
 */
package ru.ralvodex.mozen.ui.core.entity

class StoryUM(
  val id: String,
  val pages: List<StoryPageUM>?,
  val previewImage: String?
) {
  override fun toString(): String {
    return "StoryUM(id=$id, pages=$pages, previewImage=$previewImage)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoryUM) return false

    if (id != other.id) return false
    // List equality compares the pages in order using StoryPageUM.equals, and a null list equals
    // only another null list.
    if (pages != other.pages) return false
    if (previewImage != other.previewImage) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (pages?.hashCode() ?: 0)
    result = 31 * result + (previewImage?.hashCode() ?: 0)
    return result
  }
}
