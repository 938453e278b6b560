/*
 * Reports whether fingerprint authentication can be used: false when the service is absent, no
 * sensor is detected or no fingerprint is enrolled.
 */
package ru.ralvodex.base.biometrics

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build

@SuppressLint("MissingPermission")
@TargetApi(Build.VERSION_CODES.M)
class AndroidBiometricsChecker(ctx: Context) : BiometricsChecker {
  private val fingerprintManager =
    ctx.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager

  override fun isAvailable(): Boolean = fingerprintManager?.run {
    isHardwareDetected && hasEnrolledFingerprints()
  } ?: false
}
