/*
 * Single query that reports whether biometrics are available.
 */
package ru.ralvodex.base.biometrics;

public interface BiometricsChecker {
  boolean isAvailable();
}
