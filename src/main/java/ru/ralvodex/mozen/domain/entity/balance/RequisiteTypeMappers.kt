/*
 * Maps exact requisite codes to RequisiteType; any other string, including other letter case,
 * yields null.
 */
package ru.ralvodex.mozen.domain.entity.balance

fun String.toRequisiteType(): RequisiteType? {
    return when (this) {
        "card" -> RequisiteType.Card
        "bank_account" -> RequisiteType.BankAccount
        "tinkoff_binding" -> RequisiteType.TinkoffBinding
        else -> null
    }
}
