package ru.ralvodex.mozen.persistence.requisite.bankaccount;

/**
 * Marker type for bank account persistence; it declares no methods.
 */
public interface BankAccountRequisitePersistence {
}
