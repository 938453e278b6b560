/*
 * Screen key that builds the fingerprint settings controller and parcels itself with no state of
 * its own.
 */
package ru.ralvodex.mozen.settings.auth.fingerprint.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SettingsAuthFingerprintKey : ScreenKey() {
    override fun createController(): Controller = SettingsAuthFingerprintController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A single marker int is written, and createFromParcel reads exactly one int back, so both
        // sides must change together.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingsAuthFingerprintKey> = Creator()
    }

    class Creator : Parcelable.Creator<SettingsAuthFingerprintKey> {
        override fun createFromParcel(parcel: Parcel): SettingsAuthFingerprintKey {
            // The value read is discarded, since a fresh key carries no data.
            parcel.readInt()
            return SettingsAuthFingerprintKey()
        }

        override fun newArray(size: Int): Array<SettingsAuthFingerprintKey?> = arrayOfNulls(size)
    }
}
