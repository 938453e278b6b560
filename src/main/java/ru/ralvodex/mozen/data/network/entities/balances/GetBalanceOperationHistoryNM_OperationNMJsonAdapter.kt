/*
 * Reads and writes one OperationNM, the entry inside an OperationGroupNM. Eight JSON keys are
 * matched by index through the options table. The five required fields fail on an explicit null as
 * soon as they are read, and on absence once the object ends. highlightColor, iconId and
 * isPositive stay null when missing. Five adapters are resolved: one non-null String adapter
 * shared by id, title and status, one nullable String adapter shared by highlightColor and iconId,
 * and one each for Money, Boolean and LocalDateTime.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import ru.ralvodex.mozen.data.network.entities.balances.GetBalanceOperationHistoryNM.OperationNM
import ru.ralvodex.mozen.domain.entity.money.Money

@Suppress("DEPRECATION")
class GetBalanceOperationHistoryNM_OperationNMJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OperationNM>() {
    public override fun toString(): String =
            "GeneratedJsonAdapter(GetBalanceOperationHistoryNM.OperationNM)"

    /**
     * The position of each name here must match the when branches in fromJson: for example 0 is
     * id, 5 is amount and 7 is createdAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "highlightColor",
            "iconId", "title", "status", "amount", "isPositive", "createdAt")

    /**
     * Serves every non-null String field; the id label does not tie it to that key.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val highlightColorAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "highlightColor")

    /**
     * Money is decoded by whatever adapter the supplied Moshi returns for it, so this adapter's
     * wire format follows that registration.
     */
    private val amountAdapter: JsonAdapter<Money> = moshi.adapter<Money>(Money::class.java,
            emptySet(), "amount")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null decodes to null where a primitive
     * boolean could not hold it.
     */
    private val isPositiveAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isPositive")

    private val createdAtAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "createdAt")

    public override fun fromJson(reader: JsonReader): OperationNM {
        // Every local starts null, so the construction step can tell a key that was never read
        // from one that was.
        var id: String? = null
        var highlightColor: String? = null
        var iconId: String? = null
        var title: String? = null
        var status: String? = null
        var amount: Money? = null
        var isPositive: Boolean? = null
        var createdAt: LocalDateTime? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> highlightColor = highlightColorAdapter.fromJson(reader)
                // iconId reuses the nullable String adapter, so a JSON null and a missing key both
                // leave it null.
                2 -> iconId = highlightColorAdapter.fromJson(reader)
                // title and status reuse the id adapter, and each throws with its own name when
                // null.
                3 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                4 -> status = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                5 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                        "amount", reader)
                // No null check: null and absence both leave isPositive null.
                6 -> isPositive = isPositiveAdapter.fromJson(reader)
                7 -> createdAt = createdAtAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("createdAt", "createdAt", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with every required key but no isPositive gives isPositive = null,
        // while one lacking createdAt fails here even though all other fields were read.
        return OperationNM(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                highlightColor = highlightColor,
                iconId = iconId,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                isPositive = isPositive,
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: OperationNM?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eight keys are written in declaration order, and the nullable ones are passed to
        // their adapters unchanged.
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.name("highlightColor")
        this.highlightColorAdapter.toJson(writer, value_.highlightColor)
        writer.name("iconId")
        // iconId is written through the same nullable String adapter used for highlightColor.
        this.highlightColorAdapter.toJson(writer, value_.iconId)
        writer.name("title")
        this.idAdapter.toJson(writer, value_.title)
        writer.name("status")
        this.idAdapter.toJson(writer, value_.status)
        writer.name("amount")
        this.amountAdapter.toJson(writer, value_.amount)
        writer.name("isPositive")
        this.isPositiveAdapter.toJson(writer, value_.isPositive)
        writer.name("createdAt")
        this.createdAtAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
