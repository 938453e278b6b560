package ru.ralvodex.mozen.persistence.individualentr;

/**
 * Persistence contract for individual entrepreneur data.
 */
public interface IndividualEntrepreneurPersistence {
}
