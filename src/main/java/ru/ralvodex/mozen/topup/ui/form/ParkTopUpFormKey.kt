/*
 * Screen key that carries a balance id, creates a new top-up form controller, and round-trips
 * through a Parcel. writeToParcel stores only balanceId, and the Creator exposed as CREATOR reads
 * it back.
 */
package ru.ralvodex.mozen.topup.ui.form

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ParkTopUpFormKey(
    val balanceId: String
) : ScreenKey() {

    /**
     * Each call returns a fresh controller, and balanceId is not passed to it here.
     */
    override fun createController(): Controller = ParkTopUpFormController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(balanceId)
    }

    class Creator : Parcelable.Creator<ParkTopUpFormKey> {
        override fun createFromParcel(parcel: Parcel): ParkTopUpFormKey {
            // Reads the single string written by writeToParcel; the !! throws if that read yields
            // null.
            return ParkTopUpFormKey(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ParkTopUpFormKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkTopUpFormKey> = ParkTopUpFormKey.Creator()
    }
}
