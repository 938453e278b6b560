/*
 * Maps a JSON object holding the arrays cards, bankAccounts and tinkoffBindings to and from
 * GetWithdrawalRequisitesNM. Each list has its own adapter, resolved once from Moshi for a
 * parameterized List type, so each element is converted by the adapter for its element class.
 * fromJson fills nullable locals while it scans the keys. It requires all three arrays to be
 * present and non-null, and an empty array is accepted as an empty list.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetWithdrawalRequisitesNMJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetWithdrawalRequisitesNM>() {

    override fun toString(): String = "GeneratedJsonAdapter(GetWithdrawalRequisitesNM)"

    private val options = JsonReader.Options.of("cards", "bankAccounts", "tinkoffBindings")

    /**
     * Types.newParameterizedType builds the runtime type List<RequisiteNM.CardNM>, which
     * List::class.java alone cannot express because generic type arguments are erased.
     */
    private val cardsAdapter = moshi.adapter<List<RequisiteNM.CardNM>>(Types.newParameterizedType(List::class.java,
        RequisiteNM.CardNM::class.java), emptySet(), "cards")

    private val bankAccountsAdapter = moshi.adapter<List<RequisiteNM.BankAccountNM>>(Types.newParameterizedType(List::class.java,
        RequisiteNM.BankAccountNM::class.java), emptySet(), "bankAccounts")

    private val tinkoffBindingsAdapter = moshi.adapter<List<RequisiteNM.TinkoffBindingNM>>(Types.newParameterizedType(List::class.java,
        RequisiteNM.TinkoffBindingNM::class.java), emptySet(), "tinkoffBindings")

    override fun fromJson(reader: JsonReader): GetWithdrawalRequisitesNM {
        reader.beginObject()
        var cards: List<RequisiteNM.CardNM>? = null
        var bankAccounts: List<RequisiteNM.BankAccountNM>? = null
        var tinkoffBindings: List<RequisiteNM.TinkoffBindingNM>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null array throws unexpectedNull immediately. Errors inside an array surface
                // from the list adapter while this call runs.
                0 -> cards = cardsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cards", "cards", reader)
                1 -> bankAccounts = bankAccountsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("bankAccounts", "bankAccounts", reader)
                2 -> tinkoffBindings = tinkoffBindingsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tinkoffBindings", "tinkoffBindings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetWithdrawalRequisitesNM(
            cards = cards ?: throw Util.missingProperty("cards", "cards", reader),
            bankAccounts = bankAccounts ?: throw Util.missingProperty("bankAccounts", "bankAccounts", reader),
            tinkoffBindings = tinkoffBindings ?: throw Util.missingProperty("tinkoffBindings", "tinkoffBindings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetWithdrawalRequisitesNM?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, in the order cards, bankAccounts, tinkoffBindings,
        // whatever their order was when they were read.
        writer.beginObject()
        writer.name("cards")
        cardsAdapter.toJson(writer, value_.cards)
        writer.name("bankAccounts")
        bankAccountsAdapter.toJson(writer, value_.bankAccounts)
        writer.name("tinkoffBindings")
        tinkoffBindingsAdapter.toJson(writer, value_.tinkoffBindings)
        writer.endObject()
    }
}
