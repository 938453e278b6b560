/*
 * Maps a base type to concrete subtypes through a string label stored in each JSON object. The
 * factory is immutable: of() starts it empty, and each withSubtype call returns a new factory with
 * one more label and subtype at matching indexes. When Moshi asks for the base type, create builds
 * one adapter per subtype for PolymorphicJsonAdapter. That adapter reads ahead to find the label
 * and decodes with the matching adapter. When encoding, it finds the label from the value's class.
 */
package ru.ralvodex.mozen.data.network.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class PolymorphicJsonAdapterFactory<T : Any>(
    private val baseType: Class<*>,
    private val labelKey: String,
    private val defaultLabel: String?,
    private val labels: List<String>,
    private val subtypes: List<Class<*>>
) : JsonAdapter.Factory {

    override fun create(type: java.lang.reflect.Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null lets Moshi try other factories. Only the exact base type with no
        // qualifier annotations is handled here.
        if (Types.getRawType(type) != baseType || !annotations.isEmpty()) return null

        val jsonAdapters = ArrayList<JsonAdapter<Any>>(subtypes.size)
        for (subtype in subtypes) {
            // jsonAdapters[i] serves subtypes[i], whose label is labels[i]. Both fromJson and
            // toJson depend on this shared index.
            jsonAdapters += moshi.adapter<Any>(subtype, Util.NO_ANNOTATIONS, null)
        }

        // The factory's defaultLabel is passed through as the adapter's valueKey.
        return PolymorphicJsonAdapter(labelKey, defaultLabel, labels, subtypes, jsonAdapters)
    }

    class PolymorphicJsonAdapter(
        private val labelKey: String,
        private val valueKey: String?,
        private val labels: List<String>,
        private val subtypes: List<Class<*>>,
        private val adapters: List<JsonAdapter<Any>>
    ) : JsonAdapter<Any>() {

        private val labelKeyOptions: JsonReader.Options
        private val valueKeyOptions: JsonReader.Options?
        private val labelOptions: JsonReader.Options

        /**
         * selectName and selectString return a position within these options. This lets the index
         * from labelOptions also pick the subtype adapter.
         */
        init {
            labelKeyOptions = JsonReader.Options.of(labelKey)
            valueKeyOptions = valueKey?.let { JsonReader.Options.of(it) }
            labelOptions = JsonReader.Options.of(*labels.toTypedArray())
        }

        override fun fromJson(reader: JsonReader): Any? {
            // peekJson reads ahead on a copy, so scanning for the label consumes nothing from
            // reader. The subtype adapter later reads the object from its start.
            val peeked = reader.peekJson()
            peeked.beginObject()
            while (peeked.hasNext()) {
                if (peeked.selectName(labelKeyOptions) == -1) {
                    peeked.skipName()
                    peeked.skipValue()
                    continue
                }
                // The label value must be a string that exactly matches a registered label. For
                // example, with labels ["card", "cash"] and labelKey "type", {"type":"cash"} gives
                // index 1, which selects adapters[1].
                val labelIndex = peeked.selectString(labelOptions)
                if (labelIndex == -1) {
                    val name = peeked.nextString()
                    throw JsonDataException("""
            |Expected one of labels for key `$labelKey` but found $name.
            |Register a subtype for this label.
          """.trimMargin())
                }
                peeked.close()
                val adapter = adapters[labelIndex]
                // With a valueKey, the outer object is read here and only the member under
                // valueKey is decoded; the label and any other keys are skipped. Without one, the
                // subtype adapter receives the whole object, including the label key.
                val value = if (valueKeyOptions != null) {
                    reader.beginObject()
                    var value: Any? = null
                    while (reader.hasNext()) {
                        if (reader.selectName(valueKeyOptions) == -1) {
                            reader.skipName()
                            reader.skipValue()
                        } else {
                            value = adapter.fromJson(reader)
                        }
                    }
                    reader.endObject()

                    // A missing valueKey member, or one that decodes to null, throws
                    // IllegalStateException.
                    if (value == null) {
                        error("Missing $valueKey key")
                    }

                    value
                } else {
                    adapter.fromJson(reader)
                }
                return value
            }
            // This is reached when the object has no labelKey member at all.
            throw JsonDataException("Missing label for $labelKey")
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // The value must not be null, and its runtime class must equal a registered subtype
            // exactly. An instance of a subclass of a registered subtype is not found.
            val labelIndex = subtypes.indexOf(value!!::class.java)
            if (labelIndex == -1) {
                throw JsonDataException("""
            |Expected one of $subtypes but found $value, a ${value::class.java}.
            |Register a subtype for this label."
        """.trimMargin())
            }
            val adapter = adapters[labelIndex]
            if (valueKey != null) {
                writer.beginObject()
                writer.name(labelKey)
                writer.value(labels[labelIndex])
                writer.name(valueKey)
                adapter.toJson(writer, value)
                writer.endObject()
            } else {
                writer.beginObject()
                writer.name(labelKey)
                writer.value(labels[labelIndex])
                // The subtype's properties go into the same object as the label
                val flattenToken = writer.beginFlatten()
                adapter.toJson(writer, value)
                writer.endFlatten(flattenToken)
                writer.endObject()
            }
        }

        override fun toString(): String {
            return "PolymorphicJsonAdapter($labelKey)"
        }
    }

    /**
     * require rejects a repeated label or a repeated subtype with IllegalArgumentException. The
     * receiver stays unchanged, and the method returns a new factory with both lists extended.
     */
    fun withSubtype(subtype: Class<out T>, label: String): PolymorphicJsonAdapterFactory<T> {
        require(label !in labels && subtype !in subtypes) { "Subtypes and labels must be unique." }
        return PolymorphicJsonAdapterFactory(baseType, labelKey, defaultLabel, labels + label, subtypes + subtype)
    }

    companion object {
        /**
         * Starts a factory with no subtypes. With valueKey the payload sits under that key next to
         * the label; without it the payload fields sit beside the label.
         */
        fun <T : Any> of(baseType: Class<T>, labelKey: String, valueKey: String? = null): PolymorphicJsonAdapterFactory<T> {
            return PolymorphicJsonAdapterFactory(baseType, labelKey, valueKey, emptyList(), emptyList())
        }
    }
}
