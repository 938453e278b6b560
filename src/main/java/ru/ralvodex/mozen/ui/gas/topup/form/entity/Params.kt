/*
 * Holds the balance id the top-up form was opened for.
 */
package ru.ralvodex.mozen.ui.gas.topup.form.entity

data class Params(
        val selectedBalanceId: String
)
