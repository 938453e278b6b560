/*
 * Serves as a parcelable key for the main screen that builds a MainController.
 */
package ru.ralvodex.mozen.main.screen

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class MainKey : ScreenKey() {
  override fun createController(): Controller = MainController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes a single int that createFromParcel reads back, so both sides stay in step.
    dest.writeInt(1)
  }

  class Creator : Parcelable.Creator<MainKey> {
    override fun createFromParcel(source: Parcel): MainKey {
      source.readInt()
      return MainKey()
    }

    override fun newArray(size: Int): Array<MainKey?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * Parcelable needs this static CREATOR field to rebuild keys from a Parcel.
     */
    @JvmField val CREATOR: Parcelable.Creator<MainKey> = Creator()
  }
}
