/*
 * Maps repayment cards into withdrawal requisite models in list order, labelling each card by the
 * last four characters of its pan. Every card gets the icon of the single bankNameMock passed in,
 * or the card fallback icon.
 */
package ru.ralvodex.mozen.ui.core.mapper

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.data.network.entities.topup.RepaymentCard
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.domain.entity.requisite.BankName
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.util.AndroidResourceReader

/**
 * resourceReader must be an AndroidResourceReader, or the cast below throws ClassCastException.
 */
fun List<RepaymentCard>.toCardUiModels(resourceReader: ResourceReader, bankNameMock: BankName): ArrayList<WithdrawalRequisiteUM> {
    val listCards = ArrayList<WithdrawalRequisiteUM>(this.size)
    this.forEach { card ->
        val panLast4 = card.pan.takeLast(4)
        val ring = (resourceReader as AndroidResourceReader).getString(R.string.requisite_circle)
        val title = "${resourceReader.getString(R.string.requisite_card)} $ring $panLast4"
        val subtitle = "${ring.take(4)} $panLast4"
        val bankName = BankNameMappersKt.toBankNameUM(bankNameMock).let {
            it.icon ?: IconRes(R.drawable.ic_card_32dp, R.color.ui_technical)
        }
        // The short subtitle goes into title and the longer labelled string into description; all
        // flags are fixed because the card carries none.
        listCards.add(
            WithdrawalRequisiteUM(
                id = card.cardId,
                title = subtitle,
                description = title,
                icon = bankName,
                type = RequisiteType.Card,
                isDefault = false,
                nonResident = false,
                isIndividualEntrepreneur = false,
                expireDate = null
            )
        )
    }
    return listCards
}
