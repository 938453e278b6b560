/*
 * A screen key with no arguments that creates SupportParkController. writeToParcel writes one int,
 * and Creator reads that int back without using it, so every restored key is a new SupportParkKey.
 */
package ru.ralvodex.mozen.support.park.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SupportParkKey() : ScreenKey() {

  override fun createController(): Controller = SupportParkController()

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  class Creator : Parcelable.Creator<SupportParkKey> {
    override fun createFromParcel(parcel: Parcel): SupportParkKey {
      return SupportParkKey().apply { parcel.readInt() }
    }

    override fun newArray(size: Int): Array<SupportParkKey?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SupportParkKey> = Creator()
  }
}
