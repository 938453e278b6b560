/*
 * Screen key for the fuel payment amount form that carries no state. Saving and restoring it
 * round-trips only a single marker int.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Идентификатор экрана ввода суммы для оплаты топлива
 */
class FuelPaymentFormKey : ScreenKey() {

    override fun createController(): Controller = FuelPaymentFormController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Ключ не содержит данных, записывается только маркер
        out.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FuelPaymentFormKey> = object :
            Parcelable.Creator<FuelPaymentFormKey> {
            override fun createFromParcel(parcel: Parcel): FuelPaymentFormKey {
                // Consumes the marker written by writeToParcel so the parcel's read position stays
                // aligned. The marker's value is ignored.
                parcel.readInt()
                return FuelPaymentFormKey()
            }

            override fun newArray(size: Int): Array<FuelPaymentFormKey?> = arrayOfNulls(size)
        }
    }
}
