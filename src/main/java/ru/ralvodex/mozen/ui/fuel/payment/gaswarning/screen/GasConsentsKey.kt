/*
 * Screen key for the gas consents screen. It creates a new GasConsentsController and can be
 * written to and restored from a Parcel.
 */
package ru.ralvodex.mozen.ui.fuel.payment.gaswarning.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class GasConsentsKey : ScreenKey() {
   override fun createController(): Controller = GasConsentsController()

   override fun describeContents(): Int = 0

   override fun writeToParcel(out: Parcel, flags: Int) {
      // The key holds no state. It writes one int marker, which createFromParcel must read back to
      // keep the parcel position aligned.
      out.writeInt(1)
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<GasConsentsKey> = Creator()
   }

   class Creator : Parcelable.Creator<GasConsentsKey> {
      override fun createFromParcel(parcel: Parcel): GasConsentsKey {
         // Consumes the marker written by writeToParcel. Its value is not checked, and each call
         // returns a new key.
         parcel.readInt()
         return GasConsentsKey()
      }

      override fun newArray(size: Int): Array<GasConsentsKey?> {
         return arrayOfNulls(size)
      }
   }
}
