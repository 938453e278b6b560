/*
 * Provides a parcelable screen key that builds the phone OTP controller; it carries no data, so
 * parcelling writes one int that is read back and discarded.
 */
package ru.ralvodex.mozen.auth.phone.otp.screen

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AuthPhoneOtpKey : ScreenKey() {
  override fun createController(): Controller = AuthPhoneOtpController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  companion object {

    /**
     * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks up
     * by reflection.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<AuthPhoneOtpKey> = AuthPhoneOtpKey.Creator()
  }

  class Creator : Parcelable.Creator<AuthPhoneOtpKey> {
    override fun createFromParcel(source: Parcel): AuthPhoneOtpKey {
      // Consumes the int written by writeToParcel so the parcel position stays in step; its value
      // is ignored.
      source.readInt()
      return AuthPhoneOtpKey()
    }

    override fun newArray(size: Int): Array<AuthPhoneOtpKey?> = arrayOfNulls(size)
  }
}
