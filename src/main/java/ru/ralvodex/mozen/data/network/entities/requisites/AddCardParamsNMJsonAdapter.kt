/*
 * Converts AddCardParamsNM to and from a JSON object with the keys key, expires, pan, name and
 * default. The constructor fetches one delegate adapter per property from the given Moshi
 * instance, so how expires looks in JSON depends on the YearMonth adapter that Moshi supplies.
 * fromJson scans keys in any order into nullable locals and builds the object only after the
 * closing brace, throwing if a required key is absent or null. toJson passes every property to its
 * delegate in fixed declaration order.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.YearMonth

class AddCardParamsNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddCardParamsNM>() {
    /**
     * selectName returns the position of a matched name in this list, so its order and the when
     * branches in fromJson must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "expires",
        "pan", "name", "default")

    private val keyAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "key")

    private val expiresAdapter: JsonAdapter<YearMonth> = moshi.adapter(YearMonth::class.java,
        emptySet(), "expires")

    private val panAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "pan")

    /**
     * Resolves the same String type as panAdapter but is typed nullable, because name may be null
     * or missing.
     */
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val defaultAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "default")

    override fun fromJson(reader: JsonReader): AddCardParamsNM {
        var key: Int? = null
        var expires: YearMonth? = null
        var pan: String? = null
        var name: String? = null
        var default: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 marks a key not in options; both its name and its value are skipped so extra
            // fields do not break parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required key fails here, as it is read, instead of later
                // at construction.
                0 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                    reader)
                1 -> expires = expiresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires",
                    "expires", reader)
                2 -> pan = panAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pan", "pan", reader)
                // null is kept as is; if a key repeats, the later value overwrites the earlier
                // one.
                3 -> name = nameAdapter.fromJson(reader)
                4 -> default = defaultAdapter.fromJson(reader) ?: throw Util.unexpectedNull("default",
                    "default", reader)
            }
        }
        reader.endObject()
        // Required checks run in argument order, e.g. {"key":1,"pan":"x"} passes key and then
        // throws missingProperty for expires.
        return AddCardParamsNM(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            expires = expires ?: throw Util.missingProperty("expires", "expires", reader),
            pan = pan ?: throw Util.missingProperty("pan", "pan", reader),
            name = name,
            default = default ?: throw Util.missingProperty("default", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddCardParamsNM?) {
        if (value_ == null)  {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.keyAdapter.toJson(writer, value_.key)
        writer.name("expires")
        this.expiresAdapter.toJson(writer, value_.expires)
        writer.name("pan")
        this.panAdapter.toJson(writer, value_.pan)
        // name is passed on even when null; whether a null pair is emitted or dropped depends on
        // the writer's serializeNulls setting.
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("default")
        this.defaultAdapter.toJson(writer, value_.default)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 37 is the exact text length: 20 + 1 + 15 ("AddCardParamsNM") + 1.
        return buildString(37) {
            append("GeneratedJsonAdapter")
            append("(")
            append("AddCardParamsNM")
            append(")")
        }
    }
}
