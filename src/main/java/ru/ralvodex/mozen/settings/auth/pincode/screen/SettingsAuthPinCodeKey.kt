/*
 * Navigation key for the pin-change screen that builds its controller and survives parcelling,
 * though it carries no data of its own.
 */
package ru.ralvodex.mozen.settings.auth.pincode.screen

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SettingsAuthPinCodeKey() : ScreenKey() {
  override fun createController(): Controller = SettingsAuthPinCodeController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // This written int must stay paired with the single readInt in createFromParcel, or the
    // parcel's read position shifts.
    out.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SettingsAuthPinCodeKey> =
      object : Parcelable.Creator<SettingsAuthPinCodeKey> {
        override fun createFromParcel(parcel: Parcel): SettingsAuthPinCodeKey {
          parcel.readInt()
          return SettingsAuthPinCodeKey()
        }

        override fun newArray(size: Int): Array<SettingsAuthPinCodeKey?> {
          return arrayOfNulls(size)
        }
      }
  }
}
