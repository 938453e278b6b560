package ru.ralvodex.mozen.repository.individualentr;

/**
 * Bound to its implementation by the bindings class in the parkreferral di package.
 */
public interface IndividualEntrepreneurRepository {
}
