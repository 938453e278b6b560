package ru.ralvodex.mozen.persistence.parkreferral;

/**
 * Persistence contract for park referrals.
 */
public interface ParkReferralPersistence {
}
