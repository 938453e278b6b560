package ru.ralvodex.base.biometrics;

/**
 * Declares no members here, so implementing it requires no methods.
 */
public interface BiometricsChecker {
}
