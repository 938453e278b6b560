/*
 * Parcelable screen key that creates the map controller. It carries no data of its own, so its
 * parcel holds a single int.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class FuelPaymentMapKey : ScreenKey() {

  override fun createController(): Controller {
    return FuelPaymentMapController()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // This write must match createFromParcel, which reads exactly this one int. Any new field has
    // to be written and read in the same order.
    out.writeInt(1)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<FuelPaymentMapKey> = object: Parcelable.Creator<FuelPaymentMapKey> {

      override fun createFromParcel(parcel: Parcel): FuelPaymentMapKey {
        // The value is read only to consume it. Every key is rebuilt the same way.
        parcel.readInt()
        return FuelPaymentMapKey()
      }

      override fun newArray(size: Int) = arrayOfNulls<FuelPaymentMapKey>(size)

    }
  }
}
