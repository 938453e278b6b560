/*
 * Reads and writes GetBalanceOperationHistoryNM as a JSON object with keys cursor and history.
 * fromJson walks the object once, dispatching each name through the options table, and builds the
 * result only after endObject. The history value goes to a list adapter, which decodes each
 * element with the OperationGroupNM adapter from the same Moshi instance.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.data.network.entities.balances.GetBalanceOperationHistoryNM.OperationGroupNM

class GetBalanceOperationHistoryNMJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetBalanceOperationHistoryNM>() {
    public override fun toString(): String = "GeneratedJsonAdapter(GetBalanceOperationHistoryNM)"

    private val options: JsonReader.Options = JsonReader.Options.of("cursor", "history")

    /**
     * Nullable String adapter, so a JSON null cursor is accepted and kept as null.
     */
    private val cursorAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "cursor")

    /**
     * Built from the parameterized List<OperationGroupNM> type so that Moshi supplies the element
     * adapter for each group.
     */
    private val historyAdapter: JsonAdapter<List<OperationGroupNM>> =
            moshi.adapter<List<OperationGroupNM>>(Types.newParameterizedType(List::class.java,
            OperationGroupNM::class.java), emptySet(), "history")

    public override fun fromJson(reader: JsonReader): GetBalanceOperationHistoryNM {
        var cursor: String? = null
        var history: List<OperationGroupNM>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: a null or missing cursor leaves the result's cursor null.
                0 -> cursor = cursorAdapter.fromJson(reader)
                // An explicit null history fails at once, while a missing key is caught after the
                // loop.
                1 -> history = historyAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("history", "history", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the later value has already replaced the earlier one by this
        // point.
        return GetBalanceOperationHistoryNM(
                cursor = cursor,
                history = history ?: throw Util.missingProperty("history", "history", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: GetBalanceOperationHistoryNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cursor")
        this.cursorAdapter.toJson(writer, value_.cursor)
        writer.name("history")
        this.historyAdapter.toJson(writer, value_.history)
        writer.endObject()
    }
}
