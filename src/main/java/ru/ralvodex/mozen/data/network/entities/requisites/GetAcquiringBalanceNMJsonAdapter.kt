/*
 * Converts GetAcquiringBalanceNM to and from a JSON object whose only recognized key is bindings.
 * Element work goes to a list adapter obtained from Moshi, so each array element is parsed by
 * whatever adapter Moshi resolves for BindingNM. Unknown keys are skipped, and a bindings key that
 * is null or absent throws.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAcquiringBalanceNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAcquiringBalanceNM>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bindings")

    /**
     * MutableList::class.java is java.util.List, which matches the read-only List property at
     * runtime.
     */
    private val bindingsAdapter: JsonAdapter<List<GetAcquiringBalanceNM.BindingNM>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
            GetAcquiringBalanceNM.BindingNM::class.java),
            emptySet(), "bindings")

    override fun fromJson(reader: JsonReader): GetAcquiringBalanceNM {
        var bindings: List<GetAcquiringBalanceNM.BindingNM>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> bindings = bindingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bindings",
                    "bindings", reader)
            }
        }
        reader.endObject()
        // An empty array yields an empty list and passes; only a null or absent bindings key
        // fails.
        return GetAcquiringBalanceNM(
            bindings = bindings ?: throw Util.missingProperty("bindings", "bindings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAcquiringBalanceNM?) {
        if (value_ == null)  {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bindings")
        this.bindingsAdapter.toJson(writer, value_.bindings)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 43 is the text length: 20 + 1 + 21 ("GetAcquiringBalanceNM") + 1.
        return buildString(43) {
            append("GeneratedJsonAdapter")
            append("(")
            append("GetAcquiringBalanceNM")
            append(")")
        }
    }
}
