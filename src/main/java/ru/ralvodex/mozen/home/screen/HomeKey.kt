package ru.ralvodex.mozen.home.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Written from its caller, ScreenKeyFactory (`is Home -> HomeKey()`): the key of the home screen,
 * which carries no data.
 */
class HomeKey : ScreenKey() {
  override fun createController(): Controller = HomeController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<HomeKey> {
    override fun createFromParcel(parcel: Parcel): HomeKey {
      parcel.readInt()
      return HomeKey()
    }

    override fun newArray(size: Int): Array<HomeKey?> = arrayOfNulls(size)
  }
}
