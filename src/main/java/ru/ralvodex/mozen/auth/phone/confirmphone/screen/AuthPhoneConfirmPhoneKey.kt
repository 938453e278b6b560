/*
 * Parcelable key for the phone-confirmation screen that creates a new
 * AuthPhoneConfirmPhoneController on request. The key holds no state. writeToParcel writes a
 * single int, and CREATOR reads that int back before building a fresh key.
 */
package ru.ralvodex.mozen.auth.phone.confirmphone.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AuthPhoneConfirmPhoneKey : ScreenKey() {

  override fun createController(): Controller {
    return AuthPhoneConfirmPhoneController()
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<AuthPhoneConfirmPhoneKey> = object : Parcelable.Creator<AuthPhoneConfirmPhoneKey> {
      override fun createFromParcel(parcel: Parcel): AuthPhoneConfirmPhoneKey {
        // Consumes the int written by writeToParcel, so the parcel position stays aligned for
        // anything read after this key.
        parcel.readInt()
        return AuthPhoneConfirmPhoneKey()
      }

      override fun newArray(size: Int): Array<AuthPhoneConfirmPhoneKey?> {
        return arrayOfNulls(size)
      }
    }
  }
}
