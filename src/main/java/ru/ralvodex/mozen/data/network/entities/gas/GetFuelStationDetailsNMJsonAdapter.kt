/*
 * Converts GetFuelStationDetailsNM to and from a JSON object whose id is a string and whose
 * columns and products are JSON arrays. The list adapters are built from parameterized List types,
 * so each array element goes through whatever adapter the Moshi instance provides for ColumnNM or
 * FuelProductNM. fromJson collects the three fields in any key order and throws if any of them
 * reads as null. Once the object closes, it also throws for any field that was absent. toJson
 * writes id, columns and products in that order.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class GetFuelStationDetailsNMJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetFuelStationDetailsNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "columns", "products")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    /**
     * Types.newParameterizedType describes List<ColumnNM> at runtime, because a class literal
     * cannot carry the element type.
     */
    private val listOfColumnNMAdapter: JsonAdapter<List<GetFuelStationDetailsNM.ColumnNM>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            GetFuelStationDetailsNM.ColumnNM::class.java), emptySet(), "columns")
    private val listOfFuelProductNMAdapter: JsonAdapter<List<FuelProductNM>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FuelProductNM::class.java),
            emptySet(), "products")

    @Suppress("Unchecked cast")
    override fun fromJson(reader: JsonReader): GetFuelStationDetailsNM {
        reader.beginObject()
        var id: String? = null
        var columns: List<GetFuelStationDetailsNM.ColumnNM>? = null
        var products: List<FuelProductNM>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // An empty array is accepted and gives an empty list; only a null result from the
                // list adapter is rejected.
                1 -> columns = listOfColumnNMAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("columns", "columns", reader)
                2 -> products = listOfFuelProductNMAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("products", "products", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetFuelStationDetailsNM(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            columns = columns ?: throw Util.missingProperty("columns", "columns", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetFuelStationDetailsNM?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("columns")
        listOfColumnNMAdapter.toJson(writer, value.columns)
        writer.name("products")
        listOfFuelProductNMAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    /**
     * The capacity 45 is the exact output length: 21 characters for GeneratedJsonAdapter(, 23 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(")
            .append("GetFuelStationDetailsNM").append(')') }
}
