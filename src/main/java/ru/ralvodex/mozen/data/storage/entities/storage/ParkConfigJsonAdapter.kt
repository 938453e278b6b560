/*
 * Reads and writes ParkConfig JSON with Moshi and hands the nested mkkButton object to the adapter
 * that Moshi returns for MkkButton. A one-bit mask records whether the key appeared, and that
 * choice selects either the primary constructor or the reflective defaults constructor.
 */
package ru.ralvodex.mozen.data.storage.entities.storage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ParkConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ParkConfig>() {
  
  private val options: JsonReader.Options = JsonReader.Options.of("mkkButton")
  
  private val mkkButtonAdapter: JsonAdapter<MkkButton?> = moshi.adapter<MkkButton?>(MkkButton::class.java,
      emptySet(), "mkkButton")
  
  @Volatile
  private var constructorVolatile: Constructor<ParkConfig>? = null
  
  override fun fromJson(reader: JsonReader): ParkConfig {
    var mkkButton: MkkButton? = null
    reader.beginObject()
    // Bit 0 stays set unless mkkButton is read; a present key clears it even when its value is
    // null.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // mkkButton
          mkkButton = mkkButtonAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the key was present. If the key is absent, the mask stays -1 and the
    // defaults constructor sets mkkButton to null, so a missing button and a null button both give
    // null.
    return if (mask == 0xfffffffe.toInt()) {
      ParkConfig(
        mkkButton = mkkButton
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. Call each argument by position to not worry about the
      // parameter types; the compiler will insert appropriate default values.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ParkConfig> = this.constructorVolatile
          ?: ParkConfig::class.java.getDeclaredConstructor(MkkButton::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorVolatile = it
          }
      localConstructor.newInstance(
        mkkButton,
        mask,
        null
      )
    }
  }
  
  override fun toJson(writer: JsonWriter, value_: ParkConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mkkButton")
    mkkButtonAdapter.toJson(writer, value_.mkkButton)
    writer.endObject()
  }
  
  /**
   * Capacity 32 is the exact length of the returned text: 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ParkConfig").append(')')
      }
}
