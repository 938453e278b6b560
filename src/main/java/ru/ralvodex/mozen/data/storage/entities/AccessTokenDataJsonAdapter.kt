/*
 * Converts AccessTokenData to and from JSON objects with Moshi, using one shared String adapter
 * for both fields. Reading matches each name against a prebuilt options table and keeps the last
 * value seen for a repeated key. It rejects both a JSON null and a missing key.
 */
package ru.ralvodex.mozen.data.storage.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccessTokenDataJsonAdapter(moshi: Moshi) : JsonAdapter<AccessTokenData>() {
  
  /**
   * The order here fixes the index that selectName returns: 0 for sub, 1 for sid, and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sub", "sid")
  
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "sub")
  
  override fun fromJson(reader: JsonReader): AccessTokenData {
    var sub: String? = null
    var sid: String? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sub = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sub", "sub", reader)
        1 -> sid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sid", "sid", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are only checked after the whole object has been read, so an object holding
    // only sub fails here with an error naming sid.
    if (sub == null) {
      throw Util.missingProperty("sub", "sub", reader)
    }
    if (sid == null) {
      throw Util.missingProperty("sid", "sid", reader)
    }
    return AccessTokenData(sub, sid)
  }
  
  override fun toJson(writer: JsonWriter, value_: AccessTokenData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sub")
    stringAdapter.toJson(writer, value_.sub)
    writer.name("sid")
    stringAdapter.toJson(writer, value_.sid)
    writer.endObject()
  }
  
  /**
   * Capacity 37 is the exact length of the returned text: 21 + 15 + 1 characters.
   */
  override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AccessTokenData").append(')')
      }
}
