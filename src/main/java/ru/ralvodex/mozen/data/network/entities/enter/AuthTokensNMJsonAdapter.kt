/*
 * Converts AuthTokensNM to and from a JSON object whose "access" and "refresh" keys both hold
 * non-null strings. One string adapter serves both keys. fromJson accepts them in any order, skips
 * unknown keys and throws if either is null or absent. toJson always writes access before refresh.
 */
package ru.ralvodex.mozen.data.network.entities.enter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AuthTokensNMJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthTokensNM>() {
  /**
   * selectName returns 0 for "access", 1 for "refresh" and -1 for anything else, and these indices
   * drive the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access", "refresh")

  /**
   * The "access" label only names the field in Moshi's lookup messages; the same adapter also
   * decodes "refresh".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "access")

  override fun fromJson(reader: JsonReader): AuthTokensNM {
    var access: String? = null
    var refresh: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null token fails immediately, even if a valid value for the same key appeared earlier.
        0 -> access = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("access", "access",
            reader)
        1 -> refresh = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refresh",
            "refresh", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"refresh":"r","access":"a"} gives access "a" and refresh "r" regardless of key
    // order, while {"access":"a"} throws for "refresh".
    return AuthTokensNM(
        access = access ?: throw Util.missingProperty("access", "access", reader),
        refresh = refresh ?: throw Util.missingProperty("refresh", "refresh", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AuthTokensNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access")
    stringAdapter.toJson(writer, value.access)
    writer.name("refresh")
    stringAdapter.toJson(writer, value.refresh)
    writer.endObject()
  }

  /**
   * Capacity 34 matches the result length: 21 + 12 + 1 characters.
   */
  override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AuthTokensNM").append(')')
    }
}
