/*
 * Reads and writes AppVersionUpdaterUM as a JSON object with the single key url, using a nullable
 * String adapter from Moshi for its value. Unknown keys are skipped, and an absent or null url
 * gives a url of null.
 */
package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppVersionUpdaterUMJsonAdapter(moshi: Moshi) : JsonAdapter<AppVersionUpdaterUM>() {
  public override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("AppVersionUpdaterUM").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  @Suppress("ClassName")
  public override fun fromJson(reader: JsonReader): AppVersionUpdaterUM {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = urlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AppVersionUpdaterUM(
        url = url
    )
  }

  /**
   * Only the outer value must be non-null. A null url still goes to urlAdapter, and the writer's
   * serializeNulls setting decides whether the key is written.
   */
  public override fun toJson(writer: JsonWriter, value_: AppVersionUpdaterUM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
