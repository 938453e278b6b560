/*
 * Converts ProceedBenzuberPaymentResultNM, whose single fuel_tx_id field defaults to null, to and
 * from JSON. fromJson records in mask0 whether the key appeared. If it did, the public constructor
 * receives the value read, even a JSON null. If it did not, a reflected default-argument
 * constructor is called so that the Kotlin default applies.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProceedBenzuberPaymentResultNMJsonAdapter(moshi: Moshi) : 
    JsonAdapter<ProceedBenzuberPaymentResultNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("fuel_tx_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fuel_tx_id")

  /**
   * Holds the reflected constructor after the first lookup. Volatile makes the stored reference
   * visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProceedBenzuberPaymentResultNM>? = null

  override fun fromJson(reader: JsonReader): ProceedBenzuberPaymentResultNM {
    var fuelTxId: String? = null
    // All bits set means every parameter still uses its default. Clearing bit 0 marks fuel_tx_id
    // as given, which makes the mask 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          fuelTxId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      ProceedBenzuberPaymentResultNM(
          fuel_tx_id = fuelTxId
      )
    } else {
      val localConstructor: Constructor<ProceedBenzuberPaymentResultNM> =
          this.constructorRef ?:
          ProceedBenzuberPaymentResultNM::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the field value, the mask saying which defaults to apply, and null for
      // the marker parameter.
      localConstructor.newInstance(
          fuelTxId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProceedBenzuberPaymentResultNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fuel_tx_id")
    stringAdapter.toJson(writer, value_.fuel_tx_id)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ProceedBenzuberPaymentResultNM").append(')')
    }
}
