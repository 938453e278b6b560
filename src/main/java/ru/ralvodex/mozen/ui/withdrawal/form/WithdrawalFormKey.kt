/*
 * Identifies the withdrawal form screen by balance id and refresh flag, builds its Conductor
 * controller, and saves and restores itself through a Parcel, writing and reading both fields in
 * the same order.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

data class WithdrawalFormKey(val balanceId: String, val refreshBalance: Boolean) : ScreenKey() {
    override fun createController(): Controller = WithdrawalFormController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = run {
        out.writeString(balanceId)
        // The flag is stored as an Int, 1 for true, and read back as true for any nonzero value.
        out.writeInt(if (refreshBalance) 1 else 0)
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<WithdrawalFormKey> = object : Parcelable.Creator<WithdrawalFormKey> {
            override fun createFromParcel(parcel: Parcel): WithdrawalFormKey =
                WithdrawalFormKey(parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int): Array<WithdrawalFormKey?> = arrayOfNulls(size)
        }
    }
}
