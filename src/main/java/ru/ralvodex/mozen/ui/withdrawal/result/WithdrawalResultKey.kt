/*
 * A parcelable screen key that opens the withdrawal result screen by building a new
 * WithdrawalResultController. It carries no data. writeToParcel stores a single int, and the
 * Creator reads and discards that int before returning a fresh key, so the write and the read must
 * stay paired.
 */
package ru.ralvodex.mozen.ui.withdrawal.result

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

final class WithdrawalResultKey() : ScreenKey() {
    final override fun createController(): Controller {
        return WithdrawalResultController()
    }

    final override fun describeContents() = 0

    final override fun writeToParcel(out: Parcel, flag: Int) = out.writeInt(1)

    final class Creator : Parcelable.Creator<WithdrawalResultKey> {
        final override fun createFromParcel(parcel: Parcel): WithdrawalResultKey {
            parcel.readInt()
            return WithdrawalResultKey()
        }

        final override fun newArray(size: Int) = arrayOfNulls<WithdrawalResultKey>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
