/*
 * One story page with its text, image, optional action and display time in seconds, compared and
 * hashed by value over all five fields.
 */
package ru.ralvodex.mozen.ui.core.entity

class StoryPageUM(
  val title: String,
  val description: String,
  val image: String,
  val pageAction: StoryPageActionUM?,
  val pageTimingSec: Int
) {
  override fun toString(): String {
    return "StoryPageUM(title=$title, description=$description, image=$image, pageAction=$pageAction, pageTimingSec=$pageTimingSec)"
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + image.hashCode()
    // A missing action contributes 0. pageTimingSec is added last as is, so two pages that differ
    // only in timing have hashes that differ by exactly that amount.
    result = 31 * result + (pageAction?.hashCode() ?: 0)
    result = 31 * result + pageTimingSec
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoryPageUM) return false

    if (title != other.title) return false
    if (description != other.description) return false
    if (image != other.image) return false
    if (pageAction != other.pageAction) return false
    if (pageTimingSec != other.pageTimingSec) return false

    return true
  }
}
