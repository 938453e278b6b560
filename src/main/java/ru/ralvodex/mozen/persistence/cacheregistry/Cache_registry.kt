/*
 * Row type for the cache registry table: a key and its expiry time, with an adapter that stores
 * the time as a Long.
 */
package ru.ralvodex.mozen.persistence.cacheregistry

import org.threeten.bp.LocalDateTime

data class Cache_registry (
  val key: String,
  val valid_until: LocalDateTime
) {
  class Adapter(val valid_untilAdapter: com.squareup.sqldelight.ColumnAdapter<LocalDateTime, Long>)
  override fun toString(): String = """
  |Cache_registry [
  |  key: $key
  |  valid_until: $valid_until
  |]
  """.trimMargin()
}
