/*
 * Converts CardsByBank to and from JSON with Moshi. fromJson reads the six keys in any order
 * through one shared list adapter and skips unknown keys. Only after the closing brace does it
 * check that every list was supplied. A key holding JSON null and a key that never appears both
 * throw, but with different errors. toJson writes the six lists back under the same keys.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CardsByBankJsonAdapter(moshi: Moshi) : JsonAdapter<CardsByBank>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tinkoff", "tinkoff_v2",
            "virtual", "qiwi", "modul", "alfa_e2c")

    /**
     * One adapter for List<RepaymentCard> serves all six keys, since they share a type.
     */
    private val listAdapter: JsonAdapter<List<RepaymentCard>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RepaymentCard::class.java),
            emptySet(), "tinkoff")

    override fun toString(): String = "GeneratedJsonAdapter(CardsByBank)"

    override fun fromJson(reader: JsonReader): CardsByBank {
        var _reader = reader
        _reader.beginObject()
        // Null here means the key has not been read yet; a later duplicate key overwrites the list
        // read earlier.
        var tinkoff: List<RepaymentCard>? = null
        var tinkoffV2: List<RepaymentCard>? = null
        var virtual: List<RepaymentCard>? = null
        var qiwi: List<RepaymentCard>? = null
        var modul: List<RepaymentCard>? = null
        var alfaE2c: List<RepaymentCard>? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // An explicit JSON null for a key throws unexpectedNull right away rather than
                // leaving the list unset.
                0 -> tinkoff = listAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("tinkoff", "tinkoff", _reader)
                1 -> tinkoffV2 = listAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("tinkoff_v2", "tinkoff_v2", _reader)
                2 -> virtual = listAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("virtual", "virtual", _reader)
                3 -> qiwi = listAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("qiwi", "qiwi", _reader)
                4 -> modul = listAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("modul", "modul", _reader)
                5 -> alfaE2c = listAdapter.fromJson(_reader)
                        ?: throw Util.unexpectedNull("alfa_e2c", "alfa_e2c", _reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // skipValue discards the whole value, including a nested array or object, so
                    // the loop resumes at the next key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // Keys are checked in constructor order, so when several are absent the error names the
        // first of them in this order.
        return CardsByBank(
                tinkoff = tinkoff ?: throw Util.missingProperty("tinkoff", "tinkoff", _reader),
                tinkoff_v2 = tinkoffV2 ?: throw Util.missingProperty("tinkoff_v2", "tinkoff_v2", _reader),
                virtual = virtual ?: throw Util.missingProperty("virtual", "virtual", _reader),
                qiwi = qiwi ?: throw Util.missingProperty("qiwi", "qiwi", _reader),
                modul = modul ?: throw Util.missingProperty("modul", "modul", _reader),
                alfa_e2c = alfaE2c ?: throw Util.missingProperty("alfa_e2c", "alfa_e2c", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CardsByBank?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order follows the constructor, whatever order the lists were read in.
        writer.beginObject()
        writer.name("tinkoff")
        listAdapter.toJson(writer, value.tinkoff)
        writer.name("tinkoff_v2")
        listAdapter.toJson(writer, value.tinkoff_v2)
        writer.name("virtual")
        listAdapter.toJson(writer, value.virtual)
        writer.name("qiwi")
        listAdapter.toJson(writer, value.qiwi)
        writer.name("modul")
        listAdapter.toJson(writer, value.modul)
        writer.name("alfa_e2c")
        listAdapter.toJson(writer, value.alfa_e2c)
        writer.endObject()
    }
}
