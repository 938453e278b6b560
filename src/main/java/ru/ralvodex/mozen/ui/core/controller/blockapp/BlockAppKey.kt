/*
 * Screen key that carries an optional message for the blocked-app screen and creates
 * BlockAppController. Its equality, hash, string form and parcel form all depend on message alone.
 */
package ru.ralvodex.mozen.ui.core.controller.blockapp

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class BlockAppKey(
  val message: String?
) : ScreenKey() {
  override fun createController(): Controller =
    BlockAppController()

  override fun describeContents(): Int =
    0

  override fun toString(): String {
    return "BlockAppKey(message=$message)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is BlockAppKey) return false

    if (message != other.message) return false

    return true
  }

  override fun hashCode(): Int {
    return message?.hashCode() ?: 0
  }

  /**
   * Writes only message, which createFromParcel reads back in the same order; a null message comes
   * back as null.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(message)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<BlockAppKey> {
      override fun createFromParcel(parcel: Parcel): BlockAppKey =
        BlockAppKey(parcel.readString())

      override fun newArray(size: Int): Array<BlockAppKey?> =
        arrayOfNulls(size)
    }
  }
}
