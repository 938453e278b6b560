/*
 * Parcelable key for the phone-input screen: createController returns a new
 * AuthPhoneInputController. The parcel form holds only one marker int and no screen data.
 */
package ru.ralvodex.mozen.auth.phone.input.screen

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AuthPhoneInputKey : ScreenKey() {

  override fun createController(): Controller =
    AuthPhoneInputController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // createFromParcel reads this int back, so the write and the read must stay paired.
    out.writeInt(1)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<AuthPhoneInputKey> = object : Parcelable.Creator<AuthPhoneInputKey> {

      override fun createFromParcel(parcel: Parcel): AuthPhoneInputKey {
        parcel.readInt()

        return AuthPhoneInputKey()
      }

      override fun newArray(size: Int): Array<AuthPhoneInputKey?> =
        arrayOfNulls(size)
    }
  }
}
