/*
 * Screen key whose createController returns a new AuthOnboardingController. It carries no data, so
 * it writes one placeholder int to the parcel.
 */
package ru.ralvodex.mozen.auth.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AuthOnboardingKey : ScreenKey() {
  override fun createController(): Controller = AuthOnboardingController()
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(1)
  }

  class Creator : Parcelable.Creator<AuthOnboardingKey> {
    override fun createFromParcel(parcel: Parcel): AuthOnboardingKey =
      parcel.readInt().let { AuthOnboardingKey() }

    override fun newArray(size: Int): Array<AuthOnboardingKey?> = Array(size) { null }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AuthOnboardingKey> = Creator()
  }
}
