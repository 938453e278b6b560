/*
 * Holds one support question row as three strings, and toString prints each field on its own line.
 */
package ru.ralvodex.mozen.persistence.support

data class Support_question(
    val id: String,
    val title: String,
    val url: String
) {
    override fun toString(): String = """
  |Support_question [
  |  id: $id
  |  title: $title
  |  url: $url
  |]
  """.trimMargin()
}
