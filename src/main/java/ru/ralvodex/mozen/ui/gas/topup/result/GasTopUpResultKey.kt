/*
 * Screen key that creates the fuel top-up result controller and can go into a Parcel without
 * carrying data: writeToParcel writes one int, and createFromParcel reads that int back and
 * discards it, so both sides stay in step.
 */
package ru.ralvodex.mozen.ui.gas.topup.result

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class GasTopUpResultKey() : ScreenKey() {
  override fun createController(): Controller = GasTopUpResultController()

  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GasTopUpResultKey> = Creator()
  }

  class Creator : Parcelable.Creator<GasTopUpResultKey> {
    override fun createFromParcel(parcel: Parcel): GasTopUpResultKey =
      GasTopUpResultKey().apply { parcel.readInt() }

    override fun newArray(size: Int): Array<GasTopUpResultKey?> = arrayOfNulls(size)
  }
}
