/*
 * Identifies the fingerprint setup screen by the PIN code it carries. It builds that screen's
 * controller, and it compares and hashes keys by the PIN alone. It travels through a Parcel by
 * writing the PIN as its only field and reading it back.
 */
package ru.ralvodex.mozen.auth.fingerprint.initialization.screen

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AuthFingerprintInitializationKey(
  val pinCode: String
) : ScreenKey() {

  override fun createController(): Controller {
    return AuthFingerprintInitializationController()
  }

  override fun toString(): String {
    return "AuthFingerprintInitializationKey(pinCode=$pinCode)"
  }

  /**
   * Equality rests on pinCode alone, which matches hashCode below, so keys with the same PIN are
   * interchangeable in hashed collections.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AuthFingerprintInitializationKey) return false

    if (pinCode != other.pinCode) return false

    return true
  }

  override fun hashCode(): Int {
    return pinCode.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(pinCode)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AuthFingerprintInitializationKey> =
      object : Parcelable.Creator<AuthFingerprintInitializationKey> {
        // Only one string is written, so one read restores the key, and the !! throws if that
        // string comes back null.
        override fun createFromParcel(parcelIn: Parcel) =
          AuthFingerprintInitializationKey(parcelIn.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AuthFingerprintInitializationKey>(size)
      }
  }
}
