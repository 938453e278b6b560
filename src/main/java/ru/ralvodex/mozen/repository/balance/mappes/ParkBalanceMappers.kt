/*
 * Converts stored park balance rows into domain ParkBalance objects. Each nested part (park,
 * requisite limits, restriction reason, UI fields, account states, fuel services) is mapped on its
 * own and then passed positionally to the ParkBalance constructor, so argument order must match
 * its parameters. The list variant applies the same conversion to every row.
 */
package ru.ralvodex.mozen.repository.balance.mappes

import java.util.ArrayList

import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.domain.entity.balance.AccountStateUiField
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.balance.toFuelService
import ru.ralvodex.mozen.persistence.balance.Park_balance
import ru.ralvodex.mozen.repository.datamappers.balance.mapToUiFields
import ru.ralvodex.mozen.repository.datamappers.common.toIcon

fun Park_balance.toParkBalance(): ParkBalance {
    val park =
            ParkBalance.Park(
                    pard_id,
                    inn,
                    name
            )

    // checkNotNull throws IllegalStateException naming the missing field, so one limit without id,
    // max or min withdraw amount makes the whole row fail to convert.
    val limits = requisite_limits.map { requisiteLimits ->
        val requisiteId = checkNotNull(requisiteLimits.id) { "id" }
        val maxWithdrawAmount = checkNotNull(requisiteLimits.maxWithdrawAmount) { "maxWithdrawAmount" }
        val minWithdrawAmount = checkNotNull(requisiteLimits.minWithdrawAmount) { "minWithdrawAmount" }
        ParkBalance.RequisiteLimits(
                requisiteId,
                maxWithdrawAmount,
                minWithdrawAmount,
                // falls back to the minimal withdraw amount when no top-up minimum is given
                requisiteLimits.minTopupAmount ?: minWithdrawAmount
        )
    }

    // A null reason stays null; any type other than the two known strings becomes Unknown, keeping
    // only the text.
    val restrictReason = withdrawal_restricted_reason?.let { reason ->
        when (reason.type) {
            "NoContract" -> ParkBalance.RestrictReason.NoContract(reason.data?.url, reason.text)
            "WithdrawRestrictedForAccount" -> ParkBalance.RestrictReason.RestrictedForAccount(reason.text)
            else -> ParkBalance.RestrictReason.Unknown(reason.text)
        }
    }

    val uiFields = balance_details_ui_field.mapToUiFields()

    val accounts = account_state_ui_field.map {
        // The when is used as a value and has no else, so adding a subtype to
        // AccountStateUiFieldNM needs a branch here to compile.
        when (it) {
            is GetBillingBalancesResultNM.AccountStateUiFieldNM.AccountStateNM -> {
                AccountStateUiField.AccountState(it.icon.toIcon(), it.money, it.label)
            }
        }
    }

    // Null fuel_services becomes an empty list, so the domain object gets a list even when nothing
    // is stored.
    val fuelServices = fuel_services?.map{it.toFuelService()} ?: emptyList()

    // The stored flag is round_to_rub, the domain one (pennies available) is its negation.
    return ParkBalance(
            id,
            park,
            balance,
            min_balance,
            limits,
            aggregator_driver_id,
            restrictReason,
            aggregator_type,
            requisite_type,
            is_non_resident_withdraw_allowed,
            uiFields,
            accounts,
            is_gas_top_up_allowed,
            balance_topup_bank_name,
            balance_topup_bank_names_list,
            sbp_available,
            fuelServices,
            !round_to_rub,
            employment_type
    )
}

/**
 * Keeps input order and returns a mutable ArrayList; an empty input gives an empty list.
 */
fun List<Park_balance>.toParkBalances(): ArrayList<ParkBalance> = mapTo(ArrayList()) { it.toParkBalance() }
