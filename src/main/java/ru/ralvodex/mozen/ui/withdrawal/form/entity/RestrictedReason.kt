package ru.ralvodex.mozen.ui.withdrawal.form.entity

import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM

/**
 * Причина, по которой выбран ограниченный способ вывода средств.
 *
 */
sealed class RestrictedReason {

    /**
     * Нет реквизитов определённого типа [requisiteType].
     *
     * @param requisiteType тип реквизитов
     * @param isIndividualEntrepreneur признак индивидуального предпринимателя
     */
    data class NoRequisite(
        val requisiteType: RequisiteType,
        val isIndividualEntrepreneur: Boolean
    ) : RestrictedReason()

    /**
     * Определённую пользователем карту надо дополнить сроком действия [requisiteId].
     *
     * @param requisiteId идентификатор реквизитов
     */
    data class AddCardExpireDate(val requisiteId: String) : RestrictedReason()

    /**
     * Вывод доступен только на телефон.
     */
    object ByPhoneNumber : RestrictedReason()

    /**
     * Вывод запрещён для нерезидентов.
     */
    object NonResident : RestrictedReason()

    /**
     * Вывод с баланса заптрочен по указанной причине [reason].
     */
    data class BalanceWithdrawalRestricted(val reason: ParkBalanceUM.RestrictReasonUM) :
        RestrictedReason()
}
