/*
 * Network models for a billing balances response, decoded by Moshi: an optional list of balances,
 * each either a bonus balance or a park balance. A park balance carries withdrawal requisites, an
 * optional restriction reason, top-up limits and lists of UI field descriptors. Adapters are
 * generated for the data classes, but the sealed parents have none of their own, so decoding them
 * needs a subtype-choosing adapter registered with the Moshi instance.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * balances is nullable, so a missing or null key decodes to null rather than an empty list, and
 * readers must handle both cases.
 */
@JsonClass(generateAdapter = true)
data class GetBillingBalancesResultNM(
    val balances: List<BillingBalanceNM>?
) {

    sealed class BillingBalanceNM {
        @JsonClass(generateAdapter = true)
        data class BonusBalanceNM(
            val balanceId: String,
            val balance: Money
        ) : BillingBalanceNM()

        /**
         * Defaults apply only when a key is absent. aggregatorDriverId is nullable, so an explicit
         * JSON null stays null instead of becoming "0". Any non-null field without a default, such
         * as balanceId or fuelCardTopupMinAmount, makes the generated adapter throw when it is
         * missing.
         */
        @JsonClass(generateAdapter = true)
        data class ParkBalanceNM(
            val requisites: List<RequisiteLimitsNM>,
            val withdrawalRestrictedReason: RestrictedReasonNM?,
            val nonResidentWithdrawAllowed: Boolean,
            val minBalance: Long,
            val balanceId: String,
            val parkId: String,
            val text: String,
            val title: String?,
            val balance: Money,
            val aggregatorDriverId: String? = "0",

            val withdrawRequisiteType: String,
            val balanceDetailsUiFields: List<BalanceDetailsUiFieldNM>?,
            val accountStateUiFields: List<AccountStateUiFieldNM>?,
            val aggregatorType: String,
            val parkInn: String,
            val fuelCardTopupAllowed: Boolean,
            val fuelCardTopupMinAmount: Money,
            val fuelCardTopupMaxAmount: Money,
            val balanceTopupBankName: String?,
            val balanceTopupBankNames: List<String>?,
            val balanceTopupMinAmount: Money,
            val sbpAvailable: Boolean,
            val fuelChannels:List<String> = emptyList(),
            val roundToRub: Boolean = false,
            @Json(name = "employmentType")
            val employmentType: String? = null,
        ) : BillingBalanceNM()
    }

    /**
     * Every limit is nullable, so each one may be absent on its own.
     */
    @JsonClass(generateAdapter = true)
    data class RequisiteLimitsNM(
        val id: String?,
        val maxWithdrawAmount: Money?,
        val minWithdrawAmount: Money?,
        val minTopupAmount: Money?
    )

    /**
     * The link sits two nullable levels deep: both data and its url must be non-null to reach it.
     */
    @JsonClass(generateAdapter = true)
    data class RestrictedReasonNM(
        val text: String,
        val type: String,
        val data: DateNM?
    ) {
        @JsonClass(generateAdapter = true)
        data class DateNM(
            val url: String?
        )
    }


    sealed class BalanceDetailsUiFieldNM {
        @JsonClass(generateAdapter = true)
        data class TextRowNM(
            val label: String,
            val value: String,
        ) : BalanceDetailsUiFieldNM()

        @JsonClass(generateAdapter = true)
        data class MoneyRowNM(
            val label: String,
            val money: Money
        ) : BalanceDetailsUiFieldNM()

        @JsonClass(generateAdapter = true)
        data class MoneyRangeRowNM(
            val label: String,
            val minMoney: Money?,
            val maxMoney: Money?,
        ) : BalanceDetailsUiFieldNM()

        @JsonClass(generateAdapter = true)
        data class SpaceNM(
            val height: Int,
        ) : BalanceDetailsUiFieldNM()

        /**
         * progress is an unconstrained Int. disabled being null is distinct from false.
         */
        @JsonClass(generateAdapter = true)
        data class ProgressBarNM(
            val color: String,
            val progress: Int,
            val disabled: Boolean?
        ) : BalanceDetailsUiFieldNM()

        /**
         * parkFuelLimit is a plain Long, not a Money value like the other amounts.
         */
        @JsonClass(generateAdapter = true)
        data class GenericNM(
            val parkFuelLimit: Long,
        ) : BalanceDetailsUiFieldNM()

        @JsonClass(generateAdapter = true)
        data class GroupHeaderNM(
            val label: String,
        ) : BalanceDetailsUiFieldNM()

        @JsonClass(generateAdapter = true)
        data class MoneyProgressRowNM(
            val label: String,
            val money: Money,
            val limit: Money,
        ) : BalanceDetailsUiFieldNM()
    }

    /**
     * AccountStateNM is the only subtype, so every decoded account state field has an icon, a
     * label and money.
     */
    sealed class AccountStateUiFieldNM {
        @JsonClass(generateAdapter = true)
        data class AccountStateNM(
            val icon: String,
            val label: String,
            val money: Money
        ) : AccountStateUiFieldNM()
    }
}
