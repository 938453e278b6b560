package ru.ralvodex.mozen.repository.balance.mappes

import java.util.ArrayList

import ru.ralvodex.base.core.util.assertFieldNotNull
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.domain.entity.balance.AccountStateUiField
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.balance.toFuelService
import ru.ralvodex.mozen.persistence.balance.Park_balance
import ru.ralvodex.mozen.repository.datamappers.balance.mapToUiFields
import ru.ralvodex.mozen.repository.datamappers.common.toIcon

/**
 * Maps a stored park balance row to the domain model; fails when a withdraw limit lacks id, max or
 * min amount.
 */
fun Park_balance.toParkBalance(): ParkBalance {
    val park =
            ParkBalance.Park(
                    parkId,
                    driverId,
                    parkName
            )

    val limits = withdrawLimits.map { requisiteLimits ->
        val requisiteId = requisiteLimits.id
        // Each required limit field is checked before use, so a missing value fails here rather
        // than building an incomplete limit.
        assertFieldNotNull(requisiteId, "id")
        val maxWithdrawAmount = requisiteLimits.maxWithdrawAmount
        assertFieldNotNull(maxWithdrawAmount, "maxWithdrawAmount")
        val minWithdrawAmount = requisiteLimits.minWithdrawAmount
        assertFieldNotNull(minWithdrawAmount, "minWithdrawAmount")
        ParkBalance.RequisiteLimits(
                requisiteId,
                maxWithdrawAmount,
                minWithdrawAmount,
                // falls back to the minimal withdraw amount when no top-up minimum is given
                requisiteLimits.minTopupAmount ?: minWithdrawAmount
        )
    }

    // A null restriction means no reason; an unrecognised type still keeps its text as Unknown.
    val restrictReason = restrictedReason?.let { reason ->
        when (reason.type) {
            "NoContract" -> ParkBalance.RestrictReason.NoContract(reason.data?.url, reason.text)
            "WithdrawRestrictedForAccount" -> ParkBalance.RestrictReason.RestrictedForAccount(reason.text)
            else -> ParkBalance.RestrictReason.Unknown(reason.text)
        }
    }

    val uiFields = detailsUiFields.mapToUiFields()

    val accounts = accountStates.map {
        // Exhaustive over the account state variants, so a new variant must get a branch here.
        when (it) {
            is GetBillingBalancesResultNM.AccountStateUiFieldNM.AccountStateNM -> {
                AccountStateUiField.AccountState(it.icon.toIcon(), it.money, it.label)
            }
        }
    }

    // A null list of fuel service ids becomes an empty list.
    val fuelServices = fuelServiceIds?.map{it.toFuelService()} ?: emptyList()

    // The stored flag is disabled, the domain one is its negation; a missing aggregator title
    // becomes an empty string.
    return ParkBalance(
            id,
            park,
            balance,
            availableBalance,
            limits,
            payoutMessage,
            restrictReason,
            aggregatorType,
            requisiteType,
            withdrawAllowed,
            uiFields,
            accounts,
            topupAllowed,
            limitText,
            withdrawalLimits,
            taxiWithdrawalAllowed,
            fuelServices,
            !disabled,
            aggregatorTitle ?: ""
    )
}

/**
 * Keeps input order and always returns a new mutable list, empty for empty input.
 */
fun List<Park_balance>.toParkBalances(): ArrayList<ParkBalance> = mapTo(ArrayList()) { it.toParkBalance() }
