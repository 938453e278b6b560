/*
 * Reads and writes GetBenzuberActiveOrdersNM as a JSON object with the single required key orders.
 * Each list element is decoded by the ActiveOrderNM adapter that Moshi supplies for the
 * parameterized List type. Any other key is skipped, name and value alike.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.data.network.entities.balances.GetBenzuberActiveOrdersNM.ActiveOrderNM

class GetBenzuberActiveOrdersNMJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetBenzuberActiveOrdersNM>() {
    public override fun toString(): String = "GeneratedJsonAdapter(GetBenzuberActiveOrdersNM)"

    private val options: JsonReader.Options = JsonReader.Options.of("orders")

    /**
     * The List<ActiveOrderNM> type lets Moshi pick the element adapter for every order.
     */
    private val ordersAdapter: JsonAdapter<List<ActiveOrderNM>> =
            moshi.adapter<List<ActiveOrderNM>>(Types.newParameterizedType(List::class.java,
            ActiveOrderNM::class.java), emptySet(), "orders")

    public override fun fromJson(reader: JsonReader): GetBenzuberActiveOrdersNM {
        var orders: List<ActiveOrderNM>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null list fails here; an empty array is accepted and gives an empty
                // orders list.
                0 -> orders = ordersAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("orders", "orders", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing orders key fails only after the whole object has been consumed.
        return GetBenzuberActiveOrdersNM(
                orders = orders ?: throw Util.missingProperty("orders", "orders", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetBenzuberActiveOrdersNM?) {
        // Null values are refused; wrap this adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The orders key is always written, even when the list is empty.
        writer.name("orders")
        this.ordersAdapter.toJson(writer, value_.orders)
        writer.endObject()
    }
}
