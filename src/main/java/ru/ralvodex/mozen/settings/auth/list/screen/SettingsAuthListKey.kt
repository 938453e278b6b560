/*
 * Identifies the auth settings list screen and creates its controller; the key carries no state,
 * so parcelling writes one int that reading skips.
 */
package ru.ralvodex.mozen.settings.auth.list.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SettingsAuthListKey : ScreenKey() {
  override fun createController(): Controller = SettingsAuthListController()

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // createFromParcel must read this same int back before building a fresh key.
    out.writeInt(1)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<SettingsAuthListKey> {
      override fun createFromParcel(parcel: Parcel): SettingsAuthListKey {
        parcel.readInt()
        return SettingsAuthListKey()
      }

      override fun newArray(size: Int): Array<SettingsAuthListKey?> = arrayOfNulls(size)
    }
  }
}
