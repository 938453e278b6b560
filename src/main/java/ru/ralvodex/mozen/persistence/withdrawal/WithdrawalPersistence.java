package ru.ralvodex.mozen.persistence.withdrawal;

/**
 * Marker type for the withdrawal store; it declares no members.
 */
public interface WithdrawalPersistence {
}
