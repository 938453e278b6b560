/*
 * Converts the fuel-types response to and from JSON. fromJson reads the object, keeps only
 * products and decodes that array through a list adapter from Moshi whose elements are
 * GetFuelTypesResultNM.GasTypeNM. toJson writes that one key back.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetFuelTypesResultNMJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetFuelTypesResultNM>() {
  public val options: JsonReader.Options = JsonReader.Options.of("products")

  public val productsAdapter: JsonAdapter<List<GetFuelTypesResultNM.GasTypeNM>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetFuelTypesResultNM.GasTypeNM::class.java), emptySet(), "products")

  override fun fromJson(reader: JsonReader): GetFuelTypesResultNM {
    reader.beginObject()
    var products: List<GetFuelTypesResultNM.GasTypeNM>? = null
    while (reader.hasNext()) {
      // Keys other than products are skipped with their values, and a JSON null for products
      // throws right away.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("products",
            "products", reader)
      }
    }
    reader.endObject()
    // A missing products key throws, so an empty object fails while products: [] yields an empty
    // list.
    return GetFuelTypesResultNM(
        products = products ?: throw Util.missingProperty("products", "products", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetFuelTypesResultNM?) {
    // Refuses null rather than emitting JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("products")
    productsAdapter.toJson(writer, value.products)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetFuelTypesResultNM)"
}
