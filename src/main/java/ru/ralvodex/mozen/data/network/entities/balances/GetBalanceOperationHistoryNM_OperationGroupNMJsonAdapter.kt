/*
 * Reads and writes one OperationGroupNM: a date and the list of operations under it. Both keys are
 * required and non-null. Reading collects them in any order, skips unknown keys and builds the
 * group only after endObject. The date's JSON form comes from whatever LocalDate adapter the Moshi
 * instance returns, and each list element is handled by the Moshi adapter for OperationNM.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDate
import ru.ralvodex.mozen.data.network.entities.balances.GetBalanceOperationHistoryNM.OperationGroupNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBalanceOperationHistoryNM.OperationNM

@Suppress("DEPRECATION")
class GetBalanceOperationHistoryNM_OperationGroupNMJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OperationGroupNM>() {
    public override fun toString(): String =
            "GeneratedJsonAdapter(GetBalanceOperationHistoryNM.OperationGroupNM)"

    private val options: JsonReader.Options = JsonReader.Options.of("date", "transactions")

    /**
     * The supplied Moshi instance decides this date's wire format through the adapter it returns
     * for LocalDate.
     */
    private val dateAdapter: JsonAdapter<LocalDate> = moshi.adapter<LocalDate>(LocalDate::class.java,
            emptySet(), "date")

    /**
     * Parameterized as List<OperationNM>, so every element passes through the OperationNM adapter.
     */
    private val transactionsAdapter: JsonAdapter<List<OperationNM>> =
            moshi.adapter<List<OperationNM>>(Types.newParameterizedType(List::class.java,
            OperationNM::class.java), emptySet(), "transactions")

    public override fun fromJson(reader: JsonReader): OperationGroupNM {
        var date: LocalDate? = null
        var transactions: List<OperationNM>? = null
        reader.beginObject()

        // Keys may come in any order; a repeated key overwrites the value read before it.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = dateAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("date", "date", reader)
                1 -> transactions = transactionsAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("transactions", "transactions", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty transactions array is accepted and yields a group with an empty list; only null
        // or a missing key fails.
        return OperationGroupNM(
                date = date ?: throw Util.missingProperty("date", "date", reader),
                transactions = transactions ?: throw Util.missingProperty("transactions",
                        "transactions", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OperationGroupNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are always written in the order date, then transactions, regardless of the order
        // they were read in.
        writer.beginObject()
        writer.name("date")
        this.dateAdapter.toJson(writer, value_.date)
        writer.name("transactions")
        this.transactionsAdapter.toJson(writer, value_.transactions)
        writer.endObject()
    }
}
