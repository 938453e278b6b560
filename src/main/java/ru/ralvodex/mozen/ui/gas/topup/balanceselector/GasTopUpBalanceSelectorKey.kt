/*
 * This screen key builds a new GasTopUpBalanceSelectorController each time and can be parcelled
 * without carrying any data.
 */
package ru.ralvodex.mozen.ui.gas.topup.balanceselector

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class GasTopUpBalanceSelectorKey : ScreenKey() {
    override fun createController(): Controller {
        return GasTopUpBalanceSelectorController()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This placeholder int is read back and discarded in createFromParcel, so both sides must
        // change together.
        out.writeInt(1)
    }

    /**
     * Naming the companion CREATOR exposes the static field that Parcelable lookup requires.
     */
    companion object CREATOR : Parcelable.Creator<GasTopUpBalanceSelectorKey> {
        override fun createFromParcel(parcel: Parcel): GasTopUpBalanceSelectorKey {
            parcel.readInt()
            return GasTopUpBalanceSelectorKey()
        }

        override fun newArray(size: Int): Array<GasTopUpBalanceSelectorKey?> {
            return arrayOfNulls(size)
        }
    }
}
