/*
 * A parcelable screen key that carries the result, the amount as a Long and the balance name, and
 * creates a TopUpResultController. writeToParcel and createFromParcel must keep the same field
 * order: the result's enum name, then a 0/1 null flag, then the optional long, then the balance
 * name.
 */
package ru.ralvodex.mozen.topup.ui.result

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.mozen.ui.routing.MozenRoute.TopUp.WebViewResult

class ParkTopUpResultKey(
  val result: WebViewResult,
  val amount: Long?,
  val balanceName: String?
  ) : ScreenKey() {
  override fun createController(): Controller = TopUpResultController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(result.name)
    // The flag keeps null apart from zero: an amount of 0L writes 1 and then 0, and it reads back
    // as 0L rather than null.
    if (amount == null) out.writeInt(0) else {
      out.writeInt(1)
      out.writeLong(amount)
    }
    out.writeString(balanceName)
  }

  class Creator : Parcelable.Creator<ParkTopUpResultKey> {
    override fun createFromParcel(parcel: Parcel): ParkTopUpResultKey = ParkTopUpResultKey(
      WebViewResult.valueOf(parcel.readString()!!),
      if (parcel.readInt() == 0) null else parcel.readLong(),
      parcel.readString())

    override fun newArray(size: Int): Array<ParkTopUpResultKey?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ParkTopUpResultKey> = Creator()
  }
}
