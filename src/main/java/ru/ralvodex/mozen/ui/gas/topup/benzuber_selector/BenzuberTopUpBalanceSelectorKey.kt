/*
 * Screen key that carries a single asPopup flag, writes it to a Parcel as an int, and creates the
 * selector controller that later reads the flag back.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

data class BenzuberTopUpBalanceSelectorKey(val asPopup: Boolean): ScreenKey() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BenzuberTopUpBalanceSelectorKey> = Creator()
    }

    class Creator : Parcelable.Creator<BenzuberTopUpBalanceSelectorKey> {
        override fun createFromParcel(parcel: Parcel): BenzuberTopUpBalanceSelectorKey {
            // Any nonzero int reads as true; writeToParcel writes 1 for true and 0 for false.
            return BenzuberTopUpBalanceSelectorKey(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BenzuberTopUpBalanceSelectorKey?> {
            return arrayOfNulls(size)
        }
    }

    override fun createController(): Controller = BenzuberTopUpBalanceSelectorController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if(asPopup) 1 else 0)
    }
}
