package ru.ralvodex.mozen.repository.parkreferral;

/**
 * Bound to ParkReferralRepositoryImpl by ParkReferralRepositoryBindings.
 */
public interface ParkReferralRepository {
}
