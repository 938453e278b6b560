/*
 * Identifies the details screen by its park referral id and creates the matching controller. It
 * can be written to a Parcel and rebuilt from one, so the key can travel wherever Android parcels
 * values.
 */
package ru.ralvodex.mozen.parkreferral.details.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ParkReferralDetailsKey(val parkReferralId: String) : ScreenKey() {

    override fun createController(): Controller {
        return ParkReferralDetailsController()
    }

    override fun toString(): String {
        return "ParkReferralDetailsKey(parkReferralId=$parkReferralId)"
    }

    /**
     * Reads the single string that writeToParcel writes, so the two must keep the same count and
     * order. A null string read here throws.
     */
    constructor (parcel: Parcel) : this(
        parkReferralId = parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    /**
     * Two keys are equal exactly when their ids match, which keeps equals consistent with hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParkReferralDetailsKey) return false
        if (parkReferralId != other.parkReferralId) return false
        return true
    }

    override fun hashCode(): Int {
        return parkReferralId.hashCode()
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with(parcel) {
        writeString(parkReferralId)
    }

    class Creator : Parcelable.Creator<ParkReferralDetailsKey> {

        override fun createFromParcel(parcel: Parcel): ParkReferralDetailsKey {
            return ParkReferralDetailsKey(parcel)
        }

        override fun newArray(size: Int): Array<ParkReferralDetailsKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkReferralDetailsKey> = Creator()
    }
}
