/*
 * A parcelable screen key that holds no state: it only creates a new
 * FuelDispenserSelectorController, and its parcel form is a single int.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class FuelDispenserSelectorKey() : ScreenKey() {

  override fun createController(): Controller =
    FuelDispenserSelectorController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The written int has no meaning of its own, but createFromParcel must read exactly one int
    // back so the parcel stays aligned for whatever follows.
    out.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FuelDispenserSelectorKey> = Creator()
  }

  class Creator : Parcelable.Creator<FuelDispenserSelectorKey> {
    override fun createFromParcel(parcel: Parcel): FuelDispenserSelectorKey {
      parcel.readInt()
      return FuelDispenserSelectorKey()
    }
    override fun newArray(size: Int): Array<FuelDispenserSelectorKey?> = arrayOfNulls(size)
  }
}
