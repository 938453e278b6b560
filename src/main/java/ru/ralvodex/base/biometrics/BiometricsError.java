/*
 * Lists the biometric error kinds as plain constants with no data.
 */
package ru.ralvodex.base.biometrics;

public enum BiometricsError {
  HardwareUnavailable,
  UnableToProcess,
  Timeout,
  NoSpace,
  Canceled,
  Lockout,
  LockoutPermanent,
  NoFingerprints,
  Unknown,
}
