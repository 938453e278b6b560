/*
 * Lists each outcome that the fingerprint encrypt and decrypt calls can report to their listener.
 */
package ru.ralvodex.base.biometrics

sealed class BiometricsResult {
  data class Success(val value: String) : BiometricsResult()
  object Cancelled : BiometricsResult()
  object Failed : BiometricsResult()
  data class Help(val message: String) : BiometricsResult()
  data class Error(val error: Throwable) : BiometricsResult()
  object KeyInvalidated: BiometricsResult()
}
