/*
 * Navigation key for the requisite list screen that builds a fresh RequisiteListController. The
 * key holds no data, so writeToParcel writes one int, and the Creator reads that int, ignores it
 * and returns a new key.
 */
package ru.ralvodex.mozen.requisite.list.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class RequisiteListKey() : ScreenKey() {
    override fun createController(): Controller =
            RequisiteListController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RequisiteListKey> = Creator()
    }

    class Creator : Parcelable.Creator<RequisiteListKey> {
        override fun createFromParcel(parcel: Parcel): RequisiteListKey {
                // This read consumes the int written by writeToParcel, so the parcel's position
                // matches what was written.
                parcel.readInt()
            return RequisiteListKey()
        }

        override fun newArray(size: Int): Array<RequisiteListKey?> {
            return arrayOfNulls(size)
        }
    }
}
