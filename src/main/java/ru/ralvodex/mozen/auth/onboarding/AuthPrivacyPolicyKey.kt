/*
 * A field-free Parcelable screen key that opens AuthPrivacyPolicyController. The parcel holds one
 * placeholder int, and restoring yields a fresh, equivalent key.
 */
package ru.ralvodex.mozen.auth.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AuthPrivacyPolicyKey : ScreenKey() {
    override fun createController(): Controller = AuthPrivacyPolicyController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads exactly this one int so the parcel position stays in step.
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<AuthPrivacyPolicyKey> {
        override fun createFromParcel(parcel: Parcel): AuthPrivacyPolicyKey {
            parcel.readInt()
            return AuthPrivacyPolicyKey()
        }

        override fun newArray(size: Int): Array<AuthPrivacyPolicyKey?> {
            return arrayOfNulls(size)
        }
    }
}
