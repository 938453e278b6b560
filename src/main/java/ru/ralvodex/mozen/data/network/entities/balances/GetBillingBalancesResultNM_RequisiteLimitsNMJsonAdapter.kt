/*
 * Converts RequisiteLimitsNM to and from a JSON object with an id string and three Money amounts,
 * all of them optional. fromJson collects each known key into a local and skips the others, then
 * builds the object with named arguments. toJson writes the four keys back in table order.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * JSON-адаптер для GetBillingBalancesResultNM.RequisiteLimitsNM
 */
class GetBillingBalancesResultNM_RequisiteLimitsNMJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetBillingBalancesResultNM.RequisiteLimitsNM>() {

    /**
     * The indexes 0 to 3 here are the branch numbers in fromJson's when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "maxWithdrawAmount", "minWithdrawAmount", "minTopupAmount",
    )

    /**
     * Only id is a string. The nullable type lets fromJson store JSON nulls without a check.
     */
    private val stringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * A single nullable Money adapter reads and writes all three amounts, even though it is
     * labelled with maxWithdrawAmount.
     */
    private val moneyAdapter = moshi.adapter<Money?>(
        Money::class.java,
        emptySet(),
        "maxWithdrawAmount",
    )

    /**
     * No field is checked. A missing key and a JSON null both give null, so an empty object {}
     * yields an instance with all four fields null. For a repeated key, the last value wins.
     */
    override fun fromJson(
        reader: JsonReader,
    ): GetBillingBalancesResultNM.RequisiteLimitsNM {
        reader.beginObject()
        var id: String? = null
        var maxWithdrawAmount: Money? = null
        var minWithdrawAmount: Money? = null
        var minTopupAmount: Money? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names and their values, however deeply nested, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader)
                1 -> maxWithdrawAmount = moneyAdapter.fromJson(reader)
                2 -> minWithdrawAmount = moneyAdapter.fromJson(reader)
                3 -> minTopupAmount = moneyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments tie each local to its property independently of the constructor's
        // parameter order.
        return GetBillingBalancesResultNM.RequisiteLimitsNM(
            id = id,
            maxWithdrawAmount = maxWithdrawAmount,
            minWithdrawAmount = minWithdrawAmount,
            minTopupAmount = minTopupAmount,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetBillingBalancesResultNM.RequisiteLimitsNM?) {
        // A null instance is rejected. Use .nullSafe() to write nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("maxWithdrawAmount")
        moneyAdapter.toJson(writer, value_.maxWithdrawAmount)
        writer.name("minWithdrawAmount")
        moneyAdapter.toJson(writer, value_.minWithdrawAmount)
        writer.name("minTopupAmount")
        moneyAdapter.toJson(writer, value_.minTopupAmount)
        writer.endObject()
    }

    /**
     * 66 is 21 for the prefix, 44 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(66) {
            append("GeneratedJsonAdapter(")
            append("GetBillingBalancesResultNM.RequisiteLimitsNM")
            append(')')
        }
}
