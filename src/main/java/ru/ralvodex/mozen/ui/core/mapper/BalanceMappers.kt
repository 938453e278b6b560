/*
 * Converts balance domain entities into UI models. mapBalance dispatches on the concrete Balance
 * type, and the list helpers apply a mapper to each element. A park balance gets an aggregator
 * icon, an optional withdrawal-restriction model, a detail table from toTableItems, and
 * account-state items. Short park balances and gas balances take simpler paths that need fewer
 * inputs.
 */
package ru.ralvodex.mozen.ui.core.mapper

import java.util.ArrayList
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.AccountStateUiField
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType
import ru.ralvodex.mozen.domain.entity.balance.Balance
import ru.ralvodex.mozen.domain.entity.balance.GasBalance
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.domain.entity.balance.ShortParkBalance
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.GasBalanceUM
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.ShortParkBalanceUM
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.view.TipUM

/**
 * Only Unknown gets a tint color; every named aggregator uses its own image untinted.
 */
fun AggregatorType.aggregatorIcon(): IconRes {
    return when (this) {
        AggregatorType.Yandex -> IconRes(iconRes = R.drawable.img_yandex_32dp, iconTintColorRes = null)
        AggregatorType.CityMobil -> IconRes(iconRes = R.drawable.img_city_mobil_32dp, iconTintColorRes = null)
        AggregatorType.Taxovichkof -> IconRes(iconRes = R.drawable.img_taxovichkof_32dp, iconTintColorRes = null)
        AggregatorType.Drivee -> IconRes(iconRes = R.drawable.img_drivee_28, iconTintColorRes = null)
        AggregatorType.Gruzovichkof -> IconRes(iconRes = R.drawable.img_gruzovichkof_32dp, iconTintColorRes = null)
        AggregatorType.Bibi -> IconRes(iconRes = R.drawable.img_bibi_32dp, iconTintColorRes = null)
        AggregatorType.Unknown -> IconRes(iconRes = R.drawable.ic_unknown_32dp, iconTintColorRes = R.color.ui_technical)
    }
}

fun List<ParkBalance>.mapParkBalances(resourceReader: ResourceReader): ArrayList<ParkBalanceUM> {
    return map { it.mapParkBalance(resourceReader) } as ArrayList<ParkBalanceUM>
}

fun List<Balance>.mapBalances(resourceReader: ResourceReader): ArrayList<BalanceUM> {
    return map { it.mapBalance(resourceReader) } as ArrayList<BalanceUM>
}

/**
 * The when has no else branch, so a new Balance subtype will not compile here until it gets one.
 * ShortParkBalance needs no resource reader because it maps no text.
 */
fun Balance.mapBalance(resourceReader: ResourceReader): BalanceUM {
    return when (this) {
        is ParkBalance -> mapParkBalance(resourceReader)
        is GasBalance -> mapGasBalance(resourceReader)
        is ShortParkBalance -> mapShortParkBalance()
    }
}

fun ParkBalance.mapParkBalance(resourceReader: ResourceReader): ParkBalanceUM {
    val aggregatorIcon = aggregatorType.aggregatorIcon()
    val withdrawalRestrictedReasonUM = withdrawalRestrictedReason?.toUiModel(resourceReader)
    val balanceDetailsTableItems = balanceDetailsUiFields.toTableItems(resourceReader)
    // availableBalance is the smallest maxWithdrawalAmount among the requisite limits, compared as
    // doubles; for example, limits of 3000 and 1200 give 1200. With no limits it falls back to the
    // full balance. Each account-state field becomes an item titled with its amount, formatted
    // without currency.
    return ParkBalanceUM(
        id = id,
        icon = aggregatorIcon,
        balance = balance,
        park = park,
        requisiteType = requisiteType,
        withdrawalRestrictedReason = withdrawalRestrictedReasonUM,
        details = balanceDetailsTableItems,
        state = accountStateUiFields.map { field ->
            when (field) {
                is AccountStateUiField.AccountState -> {
                    // Picks the icon by the enum constant's declaration position, not its name.
                    // The first constant gets the clock icon, the second the bank icon, and any
                    // other the unknown icon, so reordering that enum changes which icon appears.
                    val iconRes = when (field.icon.ordinal) {
                        0 -> R.drawable.ic_clock_24dp
                        1 -> R.drawable.ic_bank_24dp
                        else -> R.drawable.ic_unknown_24dp
                    }
                    ParkBalanceUM.BalanceStateUM.AccountStateItemUM(
                        title = field.amount.formatMoney(withCurrency = false, trimZeroFraction = true).toString(),
                        description = field.description,
                        icon = iconRes
                    )
                }
            }
        },
        nonResidentWithdrawAllowed = isNonResidentWithdrawAllowed,
        gasTopUpAllowed = isGasTopUpAllowed,
        availableBalance = requisiteLimits.minByOrNull { it.maxWithdrawalAmount.value.toDouble() }?.maxWithdrawalAmount ?: balance,
        requisiteLimits = requisiteLimits,
        balanceTopupBankName = balanceTopupBankName,
        balanceTopupBankNames = balanceTopupBankNames,
        fuelServices = fuelServices,
        sbpAvailable = sbpAvailable,
        penniesAvailable = penniesAvailable,
        employmentType = employmentType
    )
}

/**
 * Carries only id, icon, balance, park and fuel services; no details, state or limits are mapped
 * for the short form.
 */
fun ShortParkBalance.mapShortParkBalance(): ShortParkBalanceUM {
    val aggregatorIcon = aggregatorType.aggregatorIcon()
    return ShortParkBalanceUM(
        id = id,
        icon = aggregatorIcon,
        balance = balance,
        park = park,
        fuelServices = fuelServices
    )
}

/**
 * Name and icon are the same for every gas balance. Top-up and payment suggestions each become
 * tips whose id is their position in their own list. Ids are therefore unique within one list but
 * repeat across the two lists. Amounts use formatMoney's default options.
 */
fun GasBalance.mapGasBalance(resourceReader: ResourceReader): GasBalanceUM {
    return GasBalanceUM(
        id = id,
        name = resourceReader.getString(R.string.fuel_card),
        icon = IconRes(iconRes = R.drawable.img_fuelcard_32dp, iconTintColorRes = null),
        balance = balance,
        orderId = orderId,
        topUpTips = topUpSuggestions.mapIndexed { index, money ->
            TipUM.MoneyAmountTipUM(
                id = index.toString(),
                formattedAmount = money.formatMoney().toString(),
                money = money
            )
        },
        paymentTips = paymentSuggestions.mapIndexed { index, money ->
            TipUM.MoneyAmountTipUM(
                id = index.toString(),
                formattedAmount = money.formatMoney().toString(),
                money = money
            )
        }
    )
}
