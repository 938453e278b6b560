/*
 * Maps domain requisites into withdrawal list models, putting cards before all other kinds. Each
 * kind builds a long labelled description and a short title from a masked number, picks the bank
 * icon or a kind-specific fallback, and carries over only the flags that kind has. resourceReader
 * must be an AndroidResourceReader, since every branch casts it.
 */
package ru.ralvodex.mozen.ui.core.mapper

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.domain.entity.requisite.Requisite
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.util.AndroidResourceReader

/**
 * sortedByDescending on a Boolean puts true, that is cards, first; the sort is stable, so cards
 * keep their relative order and so do the rest.
 */
fun List<Requisite>.toUiModels(resourceReader: ResourceReader): ArrayList<WithdrawalRequisiteUM> {
    // Cards go first
    val sortedRequisites = this.sortedByDescending { it is Requisite.Card }
    val listRequisites = ArrayList<WithdrawalRequisiteUM>(sortedRequisites.size)
    sortedRequisites.forEach { requisite ->
        requisite.toUiModel(resourceReader)
            .let(listRequisites::add)
    }
    return listRequisites
}

/**
 * Every branch swaps roles: the short built subtitle becomes title and the labelled string becomes
 * description.
 */
private fun Requisite.toUiModel(resourceReader: ResourceReader): WithdrawalRequisiteUM {
    return when (this) {
        is Requisite.BankAccount -> {
            // Takes the last seven characters of the account number; for 40817810099910004312 this
            // yields 0004312.
            val accountNumberLast4 = accountNumber.takeLast(7)
            val ring = (resourceReader as AndroidResourceReader).getString(R.string.requisite_circle)
            val title = buildString {
                append("${resourceReader.getString(R.string.requisite_bank_account)} $ring")
                append(" $accountNumberLast4")
                // Default requisites get the default label appended after a comma.
                if (isDefault) {
                    append(", ${resourceReader.getString(R.string.requisite_default)}")
                }
            }
            // A null name appends nothing, so a null name yields only the masked number; a blank
            // name keeps its whitespace before it.
            val subtitle = buildString {
                append(this@toUiModel.name.orEmpty())
                // A non-blank name is shown alone, without the masked number.
                if (this@toUiModel.name.isNullOrBlank()) {
                    append(ring.take(4))
                    append(" $accountNumberLast4")
                }
            }
            // Falls back to the bill icon in the technical colour when the bank has no icon of its
            // own.
            val bankName = BankNameMappersKt.toBankNameUM(bankName).let {
                it.icon ?: IconRes(R.drawable.ic_bill_32dp, R.color.ui_technical)
            }

            // isIndividualEntrepreneur is true only when opf contains entrepreneur in any letter
            // case; a null opf gives false.
            WithdrawalRequisiteUM(
                id = this.id,
                title = subtitle,
                description = title,
                icon = bankName,
                type = RequisiteType.BankAccount,
                isDefault = isDefault,
                nonResident = nonResident,
                isIndividualEntrepreneur = opf?.contains("entrepreneur", ignoreCase = true) ?: false,
                expireDate = null
            )
        }
        is Requisite.TinkoffBinding -> {
            // Bindings have no name or default flag here, so the title is always the short masked
            // pan and isDefault is false; expires passes through as expireDate.
            val panLast4 = pan.takeLast(4)
            val ring = (resourceReader as AndroidResourceReader).getString(R.string.requisite_circle)
            val title = "${resourceReader.getString(R.string.requisite_card)} $ring $panLast4"
            val subtitle = "${ring.take(4)} $panLast4"
            val bankName = BankNameMappersKt.toBankNameUM(bankName).let { bankNameUM ->
                bankNameUM.icon ?: IconRes(R.drawable.ic_card_32dp, R.color.ui_technical)
            }

            WithdrawalRequisiteUM(
                id = this.id,
                title = subtitle,
                description = title,
                icon = bankName,
                type = RequisiteType.TinkoffBinding,
                isDefault = false,
                nonResident = false,
                isIndividualEntrepreneur = false,
                expireDate = expires
            )
        }
        is Requisite.Card -> {
            val panLast4 = pan.takeLast(4)
            val ring = (resourceReader as AndroidResourceReader).getString(R.string.requisite_circle)
            val title = buildString {
                append("${resourceReader.getString(R.string.requisite_card)} $ring")
                append(" $panLast4")
                if (isDefault) {
                    append(", ${resourceReader.getString(R.string.requisite_default)}")
                }
            }
            // Same null/blank rule as the bank account subtitle: a null name shows only the
            // masked pan.
            val subtitle = buildString {
                append(this@toUiModel.name.orEmpty())
                if (this@toUiModel.name.isNullOrBlank()) {
                    append(ring.take(4))
                    append(" $panLast4")
                }
            }
            // Cards use the card fallback icon and keep isDefault and expires, while nonResident
            // and the entrepreneur flag are always false.
            val bankName = BankNameMappersKt.toBankNameUM(bankName).let { bankNameUM ->
                bankNameUM.icon ?: IconRes(R.drawable.ic_card_32dp, R.color.ui_technical)
            }

            WithdrawalRequisiteUM(
                id = this.id,
                title = subtitle,
                description = title,
                icon = bankName,
                type = RequisiteType.Card,
                isDefault = isDefault,
                nonResident = false,
                isIndividualEntrepreneur = false,
                expireDate = expires
            )
        }
    }
}
