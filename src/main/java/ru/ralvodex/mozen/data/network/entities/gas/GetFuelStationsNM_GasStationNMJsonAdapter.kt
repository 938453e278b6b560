/*
 * Converts one station object to and from JSON and supplies a default for fuelProvider. fromJson
 * collects the seven fields into nullable locals and uses mask0 to record whether fuelProvider
 * appeared. If it did, the data class constructor is called directly. Otherwise the Kotlin
 * defaults constructor is found by reflection, cached in constructorRef and given the mask so it
 * fills fuelProvider from its default. The other six fields are required, and toJson writes all
 * seven keys, including a defaulted fuelProvider.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetFuelStationsNM_GasStationNMJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetFuelStationsNM.GasStationNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "address", "latitude",
        "longitude", "products", "fuelProvider"
    )

    /**
     * This one String adapter is used for id, name, address and fuelProvider.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    /**
     * Serves both latitude and longitude.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(), "latitude"
    )

    private val productsAdapter: JsonAdapter<List<FuelProductNM>> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    FuelProductNM::class.java
                ),
                emptySet(), "products"
            )

    @Volatile
    private var constructorRef: Constructor<GetFuelStationsNM.GasStationNM>? = null

    override fun fromJson(reader: JsonReader): GetFuelStationsNM.GasStationNM {
        reader.beginObject()

        var fuelProvider: String? = null
        var id: String? = null
        var name: String? = null
        var address: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var products: List<FuelProductNM>? = null
        // Bit mask passed to the defaults constructor, where a set bit means the parameter takes
        // its default. It starts at -1 with all bits set, and only bit 6, for fuelProvider at
        // parameter index 6, is ever cleared.
        var mask0 = -1
        while (reader.hasNext()) {
            // Unknown keys are skipped, and a repeated key overwrites the earlier value; clearing
            // bit 6 a second time changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name", "name",
                    reader
                )
                2 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "address", "address",
                    reader
                )
                3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "latitude", "latitude",
                    reader
                )
                4 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "longitude", "longitude",
                    reader
                )
                5 -> products = productsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "products", "products",
                    reader
                )
                // A JSON null for fuelProvider throws like any other key; only a missing key leads
                // to the default.
                6 -> {
                    fuelProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fuelProvider", "fuelProvider",
                        reader
                    )
                    // Clears bit 6 (value 64): -1 and 0xffffffbf gives 0xffffffbf, which is -65,
                    // recording that fuelProvider came from the JSON.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // This equality holds only after case 6 has run, so fuelProvider is then a non-null string
        // and the cast below succeeds. The other fields still go through missing-property checks.
        if (mask0 == 0xffffffbf.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return GetFuelStationsNM.GasStationNM(
                id = id ?: throw Util.missingProperty(
                    "id", "id",
                    reader
                ),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                address = address ?: throw Util.missingProperty(
                    "address", "address",
                    reader
                ),
                latitude = latitude ?: throw Util.missingProperty(
                    "latitude", "latitude",
                    reader
                ),
                longitude = longitude ?: throw Util.missingProperty(
                    "longitude", "longitude",
                    reader
                ),
                products = products ?: throw Util.missingProperty(
                    "products", "products",
                    reader
                ),
                fuelProvider = fuelProvider as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                GetFuelStationsNM.GasStationNM::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments follow the declared parameter list: the six required values, each still
            // checked for absence; fuelProvider as null; the mask; and null for the marker
            // parameter. For example, an object without fuelProvider arrives here with mask0 = -1,
            // and bit 6 then asks for the default.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                address ?: throw Util.missingProperty("address", "address", reader),
                latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
                longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
                products ?: throw Util.missingProperty("products", "products", reader),
                fuelProvider,
                mask0,
                null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetFuelStationsNM.GasStationNM?) {
        // Null is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("fuelProvider")
        stringAdapter.toJson(writer, value.fuelProvider)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetFuelStationsNM.GasStationNM)"
}
