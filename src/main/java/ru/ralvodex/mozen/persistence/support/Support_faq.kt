/*
 * Holds one support FAQ row as five strings, and toString prints each field on its own indented
 * line.
 */
package ru.ralvodex.mozen.persistence.support

data class Support_faq(
    val id: String,
    val title: String,
    val description: String,
    val icon: String,
    val url: String
) {
    override fun toString(): String = """
  |Support_faq [
  |  id: $id
  |  title: $title
  |  description: $description
  |  icon: $icon
  |  url: $url
  |]
  """.trimMargin()
}
