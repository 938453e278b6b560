/*
 * Carries the PIN code that the fingerprint screen encrypts.
 */
package ru.ralvodex.mozen.auth.fingerprint.initialization.screen.enity

data class Params(
  val pinCode: String
)
