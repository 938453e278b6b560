/*
 * Identifies the fuel payment status screen by an order id, builds that screen's controller, and
 * saves and restores itself through a Parcel as a single string. Equality and hash code depend
 * only on orderId, so two keys for the same order are equal.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class FuelPaymentStatusKey(val orderId: String) : ScreenKey() {
    override fun createController(): Controller = FuelPaymentStatusController()

    override fun toString(): String = "FuelPaymentStatusKey(orderId=$orderId)"

    class Creator : Parcelable.Creator<FuelPaymentStatusKey> {
        override fun createFromParcel(parcel: Parcel): FuelPaymentStatusKey {
            // Reads back the one string that writeToParcel wrote, and throws if that string is
            // null.
            return FuelPaymentStatusKey(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FuelPaymentStatusKey?> = Array(size) { null }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FuelPaymentStatusKey) return false
        return orderId == other.orderId
    }

    override fun hashCode(): Int = orderId.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FuelPaymentStatusKey> = Creator()
    }
}
