/*
 * Reads and writes MkkButton JSON with Moshi and records in a bit mask which of the three keys
 * appeared. When all three appear, reading calls the primary constructor. Otherwise it calls the
 * reflective defaults constructor with that mask, so absent fields take their declared defaults.
 */
package ru.ralvodex.mozen.data.storage.entities.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MkkButtonJsonAdapter(moshi: Moshi) : JsonAdapter<MkkButton>() {
  
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "url", "title")
  
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")
  
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")
  
  /**
   * The constructor is cached after the first lookup so later decodes skip the reflective search;
   * volatile makes a stored value visible to other threads.
   */
  @Volatile
  private var constructorVolatile: Constructor<MkkButton>? = null
  
  override fun fromJson(reader: JsonReader): MkkButton {
    var enabled: Boolean? = null
    var url: String? = null
    var title: String? = null
    reader.beginObject()
    // The mask starts with every bit set, and each key found clears its bit (enabled is bit 0, url
    // bit 1, title bit 2), so a set bit means the field takes its default.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // enabled
          enabled = booleanAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so {"enabled":null} gives enabled = null
          // rather than the default false.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // url
          url = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          // title
          title = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, which means every key was present.
    // Example: if only url is present, the mask is 0xfffffffd, so enabled falls back to false and
    // title to null.
    return if (mask == 0xfffffff8.toInt()) {
      MkkButton(
        enabled = enabled,
        url = url,
        title = title
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. Call each argument by position to not worry about the
      // parameter types; the compiler will insert appropriate default values.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MkkButton> = this.constructorVolatile
          ?: MkkButton::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorVolatile = it }
      localConstructor.newInstance(
        enabled,
        url,
        title,
        mask,
        null
      )
    }
  }
  
  override fun toJson(writer: JsonWriter, value_: MkkButton?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
  
  override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("MkkButton").append(')')
      }
}
