/*
 * A parcelable key that recreates the pistol-warning controller. It carries no data apart from a
 * version number written to the parcel.
 */
package ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.screen

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class FuelPistolWarningKey : ScreenKey() {

    override fun createController(): Controller = FuelPistolWarningController()

    companion object {
        private const val V_1 = 1

        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<FuelPistolWarningKey> = object : Parcelable.Creator<FuelPistolWarningKey> {
            override fun newArray(size: Int): Array<FuelPistolWarningKey?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): FuelPistolWarningKey {
                parcel.run {
                    // The version int is read and discarded so the parcel is consumed exactly as
                    // writeToParcel wrote it. Every version produces the same empty key.
                    readInt()
                    return FuelPistolWarningKey()
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(V_1)
    }
}
