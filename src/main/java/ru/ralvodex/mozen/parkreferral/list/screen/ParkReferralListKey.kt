/*
 * Marks the park referral list screen with a parcelable key that carries no data. Each call to
 * createController makes a new controller.
 */
package ru.ralvodex.mozen.parkreferral.list.screen

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ParkReferralListKey : ScreenKey() {
  override fun createController(): Controller = ParkReferralListController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Writes one int, which createFromParcel reads back and ignores, so writing and reading stay
    // in step.
    out.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParkReferralListKey> = object : Parcelable.Creator<ParkReferralListKey> {
      override fun createFromParcel(parcel: Parcel): ParkReferralListKey {
        parcel.readInt()
        return ParkReferralListKey()
      }

      override fun newArray(size: Int): Array<ParkReferralListKey?> = arrayOfNulls(size)
    }
  }
}
