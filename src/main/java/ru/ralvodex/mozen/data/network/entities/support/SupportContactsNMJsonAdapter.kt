/*
 * Converts the support contacts wrapper between JSON and SupportContactsNM. fromJson finds the
 * contacts key, delegates the array to a list adapter that uses Moshi's SupportContactNM adapter
 * for each element, and rejects a null or missing list. toJson writes the list back under
 * contacts.
 */
package ru.ralvodex.mozen.data.network.entities.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SupportContactsNMJsonAdapter(moshi: Moshi) : JsonAdapter<SupportContactsNM>() {
    /**
     * contacts is the only key matched; every other key yields -1 and its value is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contacts")

    /**
     * Built once, when the adapter is built; each element goes through whatever adapter Moshi
     * holds for SupportContactNM, so that adapter's title rule applies to every contact.
     */
    private val listOfSupportContactNMAdapter: JsonAdapter<List<SupportContactNM>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SupportContactNM::class.java), emptySet(), "contacts")

    override fun fromJson(reader: JsonReader): SupportContactsNM {
        reader.beginObject()
        var contacts: List<SupportContactNM>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for contacts throws here rather than being treated as an empty
                    // list.
                    contacts = listOfSupportContactNMAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contacts", "contacts", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent contacts key throws missingProperty, while [] gives an empty list that passes.
        return SupportContactsNM(
            contacts = contacts ?: throw Util.missingProperty("contacts", "contacts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SupportContactsNM?) {
        // Null is refused; wrap this adapter with nullSafe() to write a nullable wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contacts")
        listOfSupportContactNMAdapter.toJson(writer, value.contacts)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(SupportContactsNM)") }
}
