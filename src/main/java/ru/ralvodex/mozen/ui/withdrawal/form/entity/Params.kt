package ru.ralvodex.mozen.ui.withdrawal.form.entity

/**
 * Параметры экрана формы вывода средств.
 *
 * @param balanceId идентификатор баланса для вывода
 * @param refreshBalance признак обновления баланса
 */
data class Params(
    val balanceId: String,
    val refreshBalance: Boolean
)
