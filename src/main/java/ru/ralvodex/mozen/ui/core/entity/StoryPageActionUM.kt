/*
 * Value holder for a story page's action, a name and a URL, with equality and hashing over both
 * strings in declaration order.
 */
package ru.ralvodex.mozen.ui.core.entity

class StoryPageActionUM(
  val actionName: String,
  val actionUrl: String
) {
  override fun toString(): String {
    return "StoryPageActionUM(actionName=$actionName, actionUrl=$actionUrl)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoryPageActionUM) return false

    if (actionName != other.actionName) return false
    if (actionUrl != other.actionUrl) return false

    return true
  }

  override fun hashCode(): Int {
    var result = actionName.hashCode()
    // Swapping the two values gives a different hash: 31*h(a)+h(b) differs from 31*h(b)+h(a).
    result = 31 * result + actionUrl.hashCode()
    return result
  }
}
