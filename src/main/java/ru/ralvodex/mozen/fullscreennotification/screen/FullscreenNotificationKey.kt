/*
 * Screen key that carries a FullscreenNotification and creates the
 * FullscreenNotificationController for it. It saves itself to a Parcel by writing only the
 * notification, which CREATOR reads back.
 */
package ru.ralvodex.mozen.fullscreennotification.screen

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.mozen.domain.entity.fullscreennotification.FullscreenNotification

class FullscreenNotificationKey(val notification: FullscreenNotification) : ScreenKey() {

  override fun createController(): Controller = FullscreenNotificationController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(notification, flags)
  }

  companion object {

    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<FullscreenNotificationKey> {
      override fun createFromParcel(parcel: Parcel): FullscreenNotificationKey {
        return FullscreenNotificationKey(
          notification = parcel.readParcelable(FullscreenNotificationKey::class.java.classLoader)!!
        )
      }

      override fun newArray(size: Int): Array<FullscreenNotificationKey?> =
        arrayOfNulls(size)
    }
  }
}
