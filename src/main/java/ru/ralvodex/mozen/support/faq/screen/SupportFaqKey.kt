/*
 * Defines a parcelable screen key whose only job is to create a SupportFaqController when
 * navigation asks for one. The parcel holds a single int marker, so writeToParcel and the Parcel
 * constructor must stay in step if fields are ever added.
 */
package ru.ralvodex.mozen.support.faq.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SupportFaqKey(): ScreenKey() {
    override fun createController(): Controller {
        return SupportFaqController()
    }

    constructor(parcel: Parcel) : this() {
        // Reads and discards the marker so the parcel position matches what writeToParcel wrote;
        // every restored key is identical.
        parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The key has no state; a single marker value is written
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery can find it when restoring the key.
     */
    companion object CREATOR : Parcelable.Creator<SupportFaqKey> {
        override fun createFromParcel(parcel: Parcel): SupportFaqKey {
            return SupportFaqKey(parcel)
        }

        override fun newArray(size: Int): Array<SupportFaqKey?> {
            return arrayOfNulls(size)
        }
    }
}
