/*
 * Screen key for the PIN login screen that creates its controller and passes through a Parcel
 * carrying one int and no other data.
 */
package ru.ralvodex.mozen.auth.pincode.login.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AuthPinCodeLoginKey() : ScreenKey() {
  override fun createController(): Controller = AuthPinCodeLoginController()
  override fun describeContents(): Int = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // This single int must stay paired with the readInt in createFromParcel so both sides consume
    // the same bytes.
    parcel.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<AuthPinCodeLoginKey> {
    override fun createFromParcel(parcel: Parcel): AuthPinCodeLoginKey {
      parcel.readInt()
      return AuthPinCodeLoginKey()
    }

    override fun newArray(size: Int): Array<AuthPinCodeLoginKey?> = arrayOfNulls(size)
  }
}
