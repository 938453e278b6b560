/*
 * Reads and writes GetWithdrawFuelLimitsNM, whose single key holds a list of
 * BalanceDetailsUiFieldNM. Because that property has a default, fromJson keeps a bit mask of which
 * keys it saw. If the key was read, it calls the primary constructor; otherwise it calls the
 * Kotlin default-arguments constructor by reflection, which applies the empty-list default. That
 * constructor is looked up once and cached.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM

class GetWithdrawFuelLimitsNMJsonAdapter(moshi: Moshi) : JsonAdapter<GetWithdrawFuelLimitsNM>() {
  public override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("GetWithdrawFuelLimitsNM").append(')')
  }

  private val options: JsonReader.Options =
      JsonReader.Options.of("driverWithdrawFuelLimitsUiFields")

  private val fieldsAdapter:
      JsonAdapter<List<BalanceDetailsUiFieldNM>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      BalanceDetailsUiFieldNM::class.java), emptySet(), "driverWithdrawFuelLimitsUiFields")

  @Suppress("ClassName")
  public override fun fromJson(reader: JsonReader): GetWithdrawFuelLimitsNM {
    var fields: List<BalanceDetailsUiFieldNM>? = null
    // All bits set means no parameter was supplied; bit 0 stands for
    // driverWithdrawFuelLimitsUiFields and is cleared when that key is read, leaving 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, so the default applies only to a missing key,
          // never to null.
          fields = fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "driverWithdrawFuelLimitsUiFields", "driverWithdrawFuelLimitsUiFields", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      GetWithdrawFuelLimitsNM(
          driverWithdrawFuelLimitsUiFields = fields!!
      )
    } else {
      // Example: input {} leaves mask0 at -1. Because bit 0 is still set, the reflected
      // constructor gets null for the list, the mask and a null marker, and it substitutes the
      // empty list.
      val localCachedConstructor = cachedConstructor
      val constructor = localCachedConstructor
          ?: GetWithdrawFuelLimitsNM::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        cachedConstructor = it
      }
      constructor.newInstance(
          fields,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetWithdrawFuelLimitsNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("driverWithdrawFuelLimitsUiFields")
    fieldsAdapter.toJson(writer, value_.driverWithdrawFuelLimitsUiFields)
    writer.endObject()
  }

  /**
   * Volatile makes a stored constructor visible to other threads. Two threads may both do the
   * lookup, and either result is kept.
   */
  @Volatile
  private var cachedConstructor: Constructor<GetWithdrawFuelLimitsNM>? = null
}
