/*
 * Holds one park employment row with four string columns.
 */
package ru.ralvodex.mozen.persistence.individualentr

data class Park_employment(
    val id: String,
    val park_name: String,
    val employment_tyoe: String,
    val id_aggregator: String,
    ) {
    /**
     * trimMargin removes each line's indent up to the pipe and drops the blank first and last
     * lines.
     */
    override fun toString(): String = """
  |Park_employment [
  |  id: $id
  |  park_name: $park_name
  |  employment_tyoe: $employment_tyoe
  |  id_aggregator: $id_aggregator
  |]
  """.trimMargin()
}
