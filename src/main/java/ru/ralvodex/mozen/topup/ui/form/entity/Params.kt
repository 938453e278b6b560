/*
 * Immutable holder for the identifier of the selected balance.
 */
package ru.ralvodex.mozen.topup.ui.form.entity

data class Params (val selectedBalanceId: String)
