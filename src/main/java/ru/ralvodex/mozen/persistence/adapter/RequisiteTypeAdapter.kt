/*
 * Maps RequisiteType values to snake_case text for a database column and back, and fails on text
 * it cannot read.
 */
package ru.ralvodex.mozen.persistence.adapter

import com.squareup.sqldelight.ColumnAdapter
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.domain.entity.balance.toRequisiteType

object RequisiteTypeAdapter : ColumnAdapter<RequisiteType, String> {
    /**
     * The when is exhaustive over RequisiteType, so a new value won't compile until it gets a
     * string here.
     */
    override fun encode(value: RequisiteType): String = when(value) {
        RequisiteType.BankAccount -> "bank_account"
        RequisiteType.Card -> "card"
        RequisiteType.TinkoffBinding -> "tinkoff_binding"
    }

    /**
     * toRequisiteType yields null for unrecognised text, and that becomes an IllegalStateException
     * naming the stored value.
     */
    override fun decode(databaseValue: String): RequisiteType = databaseValue.toRequisiteType()
        ?: error("wtf unknown requisite type in database $databaseValue. How do you write $databaseValue into database?")
}
