/*
 * Defines a parcelable screen key with no data that opens the notification center list by creating
 * a new NotificationCenterListController.
 */
package ru.ralvodex.mozen.notificationcenter.list.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class NotificationCenterListKey : ScreenKey() {
  override fun createController(): Controller =
    NotificationCenterListController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The marker int written here has to stay paired with the single readInt in createFromParcel.
    out.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<NotificationCenterListKey> {
    override fun createFromParcel(parcel: Parcel): NotificationCenterListKey {
      parcel.readInt()
      return NotificationCenterListKey()
    }

    override fun newArray(size: Int): Array<NotificationCenterListKey?> {
      return arrayOfNulls(size)
    }
  }
}
