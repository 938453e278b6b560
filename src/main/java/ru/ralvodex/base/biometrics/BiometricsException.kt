/*
 * Carries a BiometricsError category together with the system's error message.
 */
package ru.ralvodex.base.biometrics

class BiometricsException(val error: BiometricsError,
                          message: String) : RuntimeException(message)
