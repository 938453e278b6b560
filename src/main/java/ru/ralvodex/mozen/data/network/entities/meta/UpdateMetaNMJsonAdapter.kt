/*
 * Converts UpdateMetaNM to and from a JSON object whose only known key is meta. The map itself is
 * handled by a Moshi adapter for Map<String, String>. fromJson reads names in any order and skips
 * unknown ones. It requires meta to be present and non-null. toJson writes that single pair.
 */
package ru.ralvodex.mozen.data.network.entities.meta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UpdateMetaNMJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateMetaNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("meta")

  /**
   * Resolved once per adapter instance from a parameterized Map type with String keys and values,
   * and the last argument passes the property name meta.
   */
  private val metaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "meta")

  override fun toString(): String = "GeneratedJsonAdapter(${"UpdateMetaNM"})"

  override fun fromJson(reader: JsonReader): UpdateMetaNM {
    var meta: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If meta appears twice, the later value overwrites the earlier one. An explicit null
        // throws instead of being kept.
        0 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateMetaNM(
        meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateMetaNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
