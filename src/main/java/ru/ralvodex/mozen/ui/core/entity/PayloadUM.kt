/*
 * Carries an optional update URL and an optional alert payload between Android components as a
 * Parcelable. writeToParcel and CREATOR must keep the same order: a 0 or 1 presence flag, then the
 * alert payload if present, then the URL string.
 */
package ru.ralvodex.mozen.ui.core.entity

import android.os.Parcel
import android.os.Parcelable

class PayloadUM(
    val updateUrl: String?,
    val alertPayloadUM: AlertPayloadUM?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PayloadUM> {
            override fun createFromParcel(parcel: Parcel): PayloadUM {
                // The alert payload is written before the update URL
                val alertPayloadUM = if (parcel.readInt() == 0) null else parcel.readParcelable(AlertPayloadUM::class.java.classLoader)
                // readString gives null when a null URL was written, so the nullable field
                // survives the round trip.
                return PayloadUM(parcel.readString(), alertPayloadUM)
            }

            override fun newArray(size: Int) = arrayOfNulls<PayloadUM>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (alertPayloadUM == null) {
                // The flag lets the reader skip readParcelable when there is no alert. If this
                // order changes, createFromParcel reads the URL bytes into the wrong field.
                writeInt(0)
            } else {
                writeInt(1)
                writeParcelable(alertPayloadUM, flags)
            }
            writeString(updateUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayloadUM) return false

        if (alertPayloadUM != other.alertPayloadUM) return false
        if (updateUrl != other.updateUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Equality and hashing use the same two fields, with null hashed as 0, so equal payloads
        // always share a hash.
        var result = alertPayloadUM?.hashCode() ?: 0
        result = 31 * result + (updateUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PayloadUM(alertPayloadUM=$alertPayloadUM, updateUrl=$updateUrl)"
    }
}
