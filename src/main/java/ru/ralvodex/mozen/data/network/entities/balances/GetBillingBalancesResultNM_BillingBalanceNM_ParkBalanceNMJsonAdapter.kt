/*
 * Converts between JSON objects and ParkBalanceNM values through Moshi. fromJson walks the
 * object's keys once. It matches each key against the options table, whose indexes follow the
 * constructor's parameter order, and hands each value to an adapter chosen by value type. Results
 * are collected in locals. Four parameters are tracked in a bit mask that records whether their
 * key was read. If all four were read, the constructor is called directly. Otherwise the synthetic
 * defaults constructor is found by reflection, cached in constructorRef and called with the mask.
 * toJson writes every property back in the same fixed order.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money
import java.lang.reflect.Constructor

/**
 * JSON-адаптер для GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM.
 */
class GetBillingBalancesResultNM_BillingBalanceNM_ParkBalanceNMJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM>() {

    @Volatile
    private var constructorRef: Constructor<GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM>? = null

    /**
     * Key table for selectName. A key's index is also its constructor parameter position and, for
     * the four mask-tracked keys, its bit in the mask. For example, "aggregatorDriverId" is index
     * 9 and bit 9 is 0x200. Reordering or inserting a name therefore means shifting the when
     * branches, the mask constants and the getDeclaredConstructor type list together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requisites", "withdrawalRestrictedReason", "nonResidentWithdrawAllowed",
        "minBalance", "balanceId", "parkId", "text", "title", "balance",
        "aggregatorDriverId", "withdrawRequisiteType", "balanceDetailsUiFields",
        "accountStateUiFields", "aggregatorType", "parkInn", "fuelCardTopupAllowed",
        "fuelCardTopupMinAmount", "fuelCardTopupMaxAmount",
        "balanceTopupBankName", "balanceTopupBankNames", "balanceTopupMinAmount",
        "sbpAvailable", "fuelChannels", "roundToRub", "employmentType",
    )

    /**
     * Reads the requisites array element by element with the RequisiteLimitsNM adapter Moshi
     * resolves. fromJson rejects a null list.
     */
    private val requisitesAdapter = moshi.adapter<List<GetBillingBalancesResultNM.RequisiteLimitsNM>>(
        Types.newParameterizedType(List::class.java, GetBillingBalancesResultNM.RequisiteLimitsNM::class.java),
        emptySet(),
        "requisites",
    )

    /**
     * Nested reason object. It may be null: fromJson stores whatever this adapter returns without
     * a check.
     */
    private val withdrawalRestrictedReasonAdapter = moshi
        .adapter<GetBillingBalancesResultNM.RestrictedReasonNM?>(
            GetBillingBalancesResultNM.RestrictedReasonNM::class.java,
            emptySet(),
            "withdrawalRestrictedReason",
        )

    /**
     * One adapter per value type serves every field of that type, and the field name passed here
     * only labels the lookup. booleanAdapter also reads fuelCardTopupAllowed, sbpAvailable and
     * roundToRub. longAdapter reads only minBalance.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "nonResidentWithdrawAllowed")
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "minBalance")
    /**
     * Used for every string field that must not be null: balanceId, parkId, text,
     * withdrawRequisiteType, aggregatorType and parkInn. A null from it makes fromJson throw.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "balanceId")
    /**
     * Used for title, aggregatorDriverId, balanceTopupBankName and employmentType, whose results
     * are stored as they are, null included.
     */
    private val optionalStringAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "title"
    )
    /**
     * Serves balance, fuelCardTopupMinAmount, fuelCardTopupMaxAmount and balanceTopupMinAmount.
     * Each of the four rejects null in fromJson.
     */
    private val moneyAdapter = moshi.adapter<Money>(Money::class.java, emptySet(), "balance")

    /**
     * Optional list: an absent key and a JSON null both leave balanceDetailsUiFields null.
     */
    private val balanceDetailsUiFieldsAdapter = moshi
        .adapter<List<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM>?>(
            Types.newParameterizedType(
                List::class.java, GetBillingBalancesResultNM.BalanceDetailsUiFieldNM::class.java
            ),
            emptySet(),
            "balanceDetailsUiFields",
        )

    private val accountStateUiFieldsAdapter = moshi
        .adapter<List<GetBillingBalancesResultNM.AccountStateUiFieldNM>?>(
            Types.newParameterizedType(
                List::class.java, GetBillingBalancesResultNM.AccountStateUiFieldNM::class.java
            ),
            emptySet(),
            "accountStateUiFields",
        )

    /**
     * Same element type as fuelChannelsAdapter, but this list may stay null, while fuelChannels
     * rejects a JSON null.
     */
    private val balanceTopupBankNamesAdapter = moshi.adapter<List<String>?>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "balanceTopupBankNames",
    )

    private val fuelChannelsAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "fuelChannels",
    )

    /**
     * Reads one JSON object. A JSON null in a non-null field throws at once through
     * Util.unexpectedNull, with the reader's path in the message. A required key that never
     * appears throws through Util.missingProperty only after the object is closed. When a key
     * repeats, the last value overwrites the earlier ones.
     */
    override fun fromJson(
        reader: JsonReader,
    ): GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM {
        // Starts at false, not null. If the key is absent, the value handed to the primitive
        // boolean slot of the synthetic constructor is therefore never null. The constructor
        // ignores that value, because bit 23 stays set.
        var roundToRub: Boolean? = false
        reader.beginObject()
        // Every local stays null until its key is read. For a required field, null after the loop
        // means the key never appeared, because a JSON null already threw.
        var fuelChannels: List<String>? = null
        var requisites: List<GetBillingBalancesResultNM.RequisiteLimitsNM>? = null
        var withdrawalRestrictedReason: GetBillingBalancesResultNM.RestrictedReasonNM? = null
        var nonResidentWithdrawAllowed: Boolean? = null
        var minBalance: Long? = null
        var fuelCardTopupAllowed: Boolean? = null
        var balanceId: String? = null
        var parkId: String? = null
        var text: String? = null
        var title: String? = null
        var balance: Money? = null
        var aggregatorDriverId: String? = null
        var withdrawRequisiteType: String? = null
        var balanceDetailsUiFields: List<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM>? = null
        var accountStateUiFields: List<GetBillingBalancesResultNM.AccountStateUiFieldNM>? = null
        var aggregatorType: String? = null
        var parkInn: String? = null
        var sbpAvailable: Boolean? = null
        var fuelCardTopupMinAmount: Money? = null
        var fuelCardTopupMaxAmount: Money? = null
        var balanceTopupBankName: String? = null
        var balanceTopupBankNames: List<String>? = null
        var balanceTopupMinAmount: Money? = null
        var employmentType: String? = null
        // All bits set (-1) means every tracked parameter still takes its default. Reading a
        // tracked key clears bit N for parameter N. Example: after aggregatorDriverId only, mask
        // is -1 and ~0x200 = -513.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unknown key, both the name and its whole value, nested objects
                    // included, are skipped so that reading continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws immediately, so requisites is either unread (null) or a
                // real list.
                0 -> requisites = requisitesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requisites", "requisites", reader)
                // There is no null check and no mask bit. An absent key and an explicit null both
                // reach the constructor as null.
                1 -> withdrawalRestrictedReason = withdrawalRestrictedReasonAdapter.fromJson(reader)
                2 -> nonResidentWithdrawAllowed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nonResidentWithdrawAllowed", "nonResidentWithdrawAllowed", reader)
                3 -> minBalance = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("minBalance", "minBalance", reader)
                4 -> balanceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("balanceId", "balanceId", reader)
                5 -> parkId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parkId", "parkId", reader)
                6 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                7 -> title = optionalStringAdapter.fromJson(reader)
                8 -> balance = moneyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("balance", "balance", reader)
                9 -> {
                    aggregatorDriverId = optionalStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is a JSON null. An explicit null thus
                    // replaces the class default, while an absent key keeps it.
                    mask = mask and 0x200.inv()
                }
                10 -> withdrawRequisiteType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("withdrawRequisiteType", "withdrawRequisiteType", reader)
                11 -> balanceDetailsUiFields = balanceDetailsUiFieldsAdapter.fromJson(reader)
                12 -> accountStateUiFields = accountStateUiFieldsAdapter.fromJson(reader)
                13 -> aggregatorType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("aggregatorType", "aggregatorType", reader)
                14 -> parkInn = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parkInn", "parkInn", reader)
                15 -> fuelCardTopupAllowed = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fuelCardTopupAllowed", "fuelCardTopupAllowed", reader)
                16 -> fuelCardTopupMinAmount = moneyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fuelCardTopupMinAmount", "fuelCardTopupMinAmount", reader)
                17 -> fuelCardTopupMaxAmount = moneyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fuelCardTopupMaxAmount", "fuelCardTopupMaxAmount", reader)
                18 -> balanceTopupBankName = optionalStringAdapter.fromJson(reader)
                19 -> balanceTopupBankNames = balanceTopupBankNamesAdapter.fromJson(reader)
                20 -> balanceTopupMinAmount = moneyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("balanceTopupMinAmount", "balanceTopupMinAmount", reader)
                21 -> sbpAvailable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sbpAvailable", "sbpAvailable", reader)
                22 -> {
                    fuelChannels = fuelChannelsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fuelChannels", "fuelChannels", reader)
                    // The bit is cleared only after a non-null list has been stored. A cleared bit
                    // 22 therefore guarantees that fuelChannels is non-null.
                    mask = mask and 0x400000.inv()
                }
                23 -> {
                    roundToRub = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("roundToRub", "roundToRub", reader)
                    // As with fuelChannels, bit 23 is cleared only after a non-null Boolean has
                    // been stored in roundToRub.
                    mask = mask and 0x800000.inv()
                }

                24 -> {
                    employmentType = optionalStringAdapter.fromJson(reader)
                    // Like aggregatorDriverId, the bit is cleared whether the value is a string or
                    // null.
                    mask = mask and 0x1000000.inv()
                }
            }
        }

        // Consumes the closing brace. All required-field checks come after it, so a missing key is
        // reported only once the whole object has been read.
        reader.endObject()
        // -29360641 is -1 with 0x200, 0x400000, 0x800000 and 0x1000000 cleared, and those four
        // bits sum to 29360640. This branch therefore runs only when all four tracked keys were
        // read, which is why the plain casts of fuelChannels and roundToRub cannot fail. If only
        // employmentType is absent, the mask is -29360641 + 0x1000000 = -12583425 and the else
        // branch runs.
        when (mask) {
            // Все параметры со значениями по умолчанию прочитаны — конструктор вызывается напрямую
            -29360641 -> return GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM(
                requisites ?: throw Util.missingProperty("requisites", "requisites", reader),
                withdrawalRestrictedReason,
                nonResidentWithdrawAllowed
                    ?: throw Util.missingProperty("nonResidentWithdrawAllowed", "nonResidentWithdrawAllowed", reader),
                minBalance ?: throw Util.missingProperty("minBalance", "minBalance", reader),
                balanceId ?: throw Util.missingProperty("balanceId", "balanceId", reader),
                parkId ?: throw Util.missingProperty("parkId", "parkId", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                title,
                balance ?: throw Util.missingProperty("balance", "balance", reader),
                aggregatorDriverId,
                withdrawRequisiteType
                    ?: throw Util.missingProperty("withdrawRequisiteType", "withdrawRequisiteType", reader),
                balanceDetailsUiFields,
                accountStateUiFields,
                aggregatorType ?: throw Util.missingProperty("aggregatorType", "aggregatorType", reader),
                parkInn ?: throw Util.missingProperty("parkInn", "parkInn", reader),
                fuelCardTopupAllowed
                    ?: throw Util.missingProperty("fuelCardTopupAllowed", "fuelCardTopupAllowed", reader),
                fuelCardTopupMinAmount
                    ?: throw Util.missingProperty("fuelCardTopupMinAmount", "fuelCardTopupMinAmount", reader),
                fuelCardTopupMaxAmount
                    ?: throw Util.missingProperty("fuelCardTopupMaxAmount", "fuelCardTopupMaxAmount", reader),
                balanceTopupBankName,
                balanceTopupBankNames,
                balanceTopupMinAmount
                    ?: throw Util.missingProperty("balanceTopupMinAmount", "balanceTopupMinAmount", reader),
                sbpAvailable ?: throw Util.missingProperty("sbpAvailable", "sbpAvailable", reader),
                fuelChannels as List<String>,
                roundToRub as Boolean,
                employmentType,
            )

            // Часть параметров не пришла — используется синтетический конструктор с маской значений по умолчанию
            else -> {
                // The parameter types list the 25 properties in options order. Non-null Boolean
                // and Long properties use primitive types. The list ends with the Int mask and
                // DEFAULT_CONSTRUCTOR_MARKER. Any mismatch with the class's constructor makes
                // getDeclaredConstructor throw NoSuchMethodException.
                val localConstructor: Constructor<GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM> =
                    this.constructorRef
                        ?: GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM::class.java.getDeclaredConstructor(
                            List::class.java,
                            GetBillingBalancesResultNM.RestrictedReasonNM::class.java,
                            Boolean::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Money::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            List::class.java,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Money::class.java,
                            Money::class.java,
                            String::class.java,
                            List::class.java,
                            Money::class.java,
                            Boolean::class.javaPrimitiveType,
                            List::class.java,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER,
                        ).also { this.constructorRef = it }
                // Passes the read values, then the mask, then null in the marker slot. For each
                // set bit, the constructor substitutes its default and ignores the passed value,
                // so fuelChannels may be null here. The required properties are still checked
                // first, so missingProperty can throw on this path too. An exception thrown inside
                // the constructor arrives wrapped in InvocationTargetException.
                return localConstructor.newInstance(
                    requisites ?: throw Util.missingProperty("requisites", "requisites", reader),
                    withdrawalRestrictedReason,
                    nonResidentWithdrawAllowed
                        ?: throw Util.missingProperty("nonResidentWithdrawAllowed", "nonResidentWithdrawAllowed", reader),
                    minBalance ?: throw Util.missingProperty("minBalance", "minBalance", reader),
                    balanceId ?: throw Util.missingProperty("balanceId", "balanceId", reader),
                    parkId ?: throw Util.missingProperty("parkId", "parkId", reader),
                    text ?: throw Util.missingProperty("text", "text", reader),
                    title,
                    balance ?: throw Util.missingProperty("balance", "balance", reader),
                    aggregatorDriverId,
                    withdrawRequisiteType
                        ?: throw Util.missingProperty("withdrawRequisiteType", "withdrawRequisiteType", reader),
                    balanceDetailsUiFields,
                    accountStateUiFields,
                    aggregatorType ?: throw Util.missingProperty("aggregatorType", "aggregatorType", reader),
                    parkInn ?: throw Util.missingProperty("parkInn", "parkInn", reader),
                    fuelCardTopupAllowed
                        ?: throw Util.missingProperty("fuelCardTopupAllowed", "fuelCardTopupAllowed", reader),
                    fuelCardTopupMinAmount
                        ?: throw Util.missingProperty("fuelCardTopupMinAmount", "fuelCardTopupMinAmount", reader),
                    fuelCardTopupMaxAmount
                        ?: throw Util.missingProperty("fuelCardTopupMaxAmount", "fuelCardTopupMaxAmount", reader),
                    balanceTopupBankName,
                    balanceTopupBankNames,
                    balanceTopupMinAmount
                        ?: throw Util.missingProperty("balanceTopupMinAmount", "balanceTopupMinAmount", reader),
                    sbpAvailable ?: throw Util.missingProperty("sbpAvailable", "sbpAvailable", reader),
                    fuelChannels,
                    roundToRub,
                    employmentType,
                    mask,
                    null,
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM?,
    ) {
        // Writing a null instance throws NullPointerException. Callers that need nulls use the
        // .nullSafe() wrapper of this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all 25 keys in options order, nullable ones included. Each value goes to the same
        // adapter that reads it, so output read back by fromJson maps each key to the same
        // property.
        writer.beginObject()
        writer.name("requisites")
        requisitesAdapter.toJson(writer, value_.requisites)
        writer.name("withdrawalRestrictedReason")
        withdrawalRestrictedReasonAdapter.toJson(writer, value_.withdrawalRestrictedReason)
        writer.name("nonResidentWithdrawAllowed")
        booleanAdapter.toJson(writer, value_.nonResidentWithdrawAllowed)
        writer.name("minBalance")
        longAdapter.toJson(writer, value_.minBalance)
        writer.name("balanceId")
        stringAdapter.toJson(writer, value_.balanceId)
        writer.name("parkId")
        stringAdapter.toJson(writer, value_.parkId)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("title")
        optionalStringAdapter.toJson(writer, value_.title)
        writer.name("balance")
        moneyAdapter.toJson(writer, value_.balance)
        writer.name("aggregatorDriverId")
        optionalStringAdapter.toJson(writer, value_.aggregatorDriverId)
        writer.name("withdrawRequisiteType")
        stringAdapter.toJson(writer, value_.withdrawRequisiteType)
        writer.name("balanceDetailsUiFields")
        balanceDetailsUiFieldsAdapter.toJson(writer, value_.balanceDetailsUiFields)
        writer.name("accountStateUiFields")
        accountStateUiFieldsAdapter.toJson(writer, value_.accountStateUiFields)
        writer.name("aggregatorType")
        stringAdapter.toJson(writer, value_.aggregatorType)
        writer.name("parkInn")
        stringAdapter.toJson(writer, value_.parkInn)
        writer.name("fuelCardTopupAllowed")
        booleanAdapter.toJson(writer, value_.fuelCardTopupAllowed)
        writer.name("fuelCardTopupMinAmount")
        moneyAdapter.toJson(writer, value_.fuelCardTopupMinAmount)
        writer.name("fuelCardTopupMaxAmount")
        moneyAdapter.toJson(writer, value_.fuelCardTopupMaxAmount)
        writer.name("balanceTopupBankName")
        optionalStringAdapter.toJson(writer, value_.balanceTopupBankName)
        writer.name("balanceTopupBankNames")
        balanceTopupBankNamesAdapter.toJson(writer, value_.balanceTopupBankNames)
        writer.name("balanceTopupMinAmount")
        moneyAdapter.toJson(writer, value_.balanceTopupMinAmount)
        writer.name("sbpAvailable")
        booleanAdapter.toJson(writer, value_.sbpAvailable)
        writer.name("fuelChannels")
        fuelChannelsAdapter.toJson(writer, value_.fuelChannels)
        writer.name("roundToRub")
        booleanAdapter.toJson(writer, value_.roundToRub)
        writer.name("employmentType")
        optionalStringAdapter.toJson(writer, value_.employmentType)
        writer.endObject()
    }

    /**
     * Capacity 79 is the exact length: 21 characters of prefix, 57 of type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(79) {
            append("GeneratedJsonAdapter(")
            append("GetBillingBalancesResultNM.BillingBalanceNM.ParkBalanceNM")
            append(')')
        }
}
