/*
 * A parcelable screen key that opens the fuel selector controller. It holds no fields, so
 * parceling only writes and reads one int.
 */
package ru.ralvodex.mozen.ui.fuel.payment.fuelselector.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class FuelSelectorKey : ScreenKey() {
  override fun createController(): Controller {
    return FuelSelectorController()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<FuelSelectorKey>  {
    override fun createFromParcel(parcel: Parcel): FuelSelectorKey {
      // Reads the int written by writeToParcel so reads stay matched with writes, then ignores it
      // and returns a new key, since keys have no state.
      parcel.readInt()
      return FuelSelectorKey()
    }

    override fun newArray(size: Int): Array<FuelSelectorKey?> {
      return arrayOfNulls(size)
    }

  }

}
