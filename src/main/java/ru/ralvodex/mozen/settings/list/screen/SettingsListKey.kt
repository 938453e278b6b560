/*
 * A parcelable screen key that builds the settings list controller. It holds no data, so writing a
 * parcel stores a single int and restoring it reads that int back and throws it away.
 */
package ru.ralvodex.mozen.settings.list.screen

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SettingsListKey : ScreenKey() {
    override fun createController(): Controller {
        return SettingsListController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsListKey> {
            override fun createFromParcel(parcel: Parcel): SettingsListKey {
                // Reading the int keeps the parcel position in step with writeToParcel. The value
                // itself is not used.
                parcel.readInt()
                return SettingsListKey()
            }

            override fun newArray(size: Int): Array<SettingsListKey?> = arrayOfNulls(size)
        }
    }
}
