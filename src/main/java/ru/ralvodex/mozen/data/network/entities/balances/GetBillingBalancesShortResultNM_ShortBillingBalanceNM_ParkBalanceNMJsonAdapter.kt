/*
 * Maps a park balance between JSON and ParkBalanceNM. Five fields are required, title may be null
 * and fuelChannels may be absent. fromJson collects each known key into a local and uses an int
 * mask to record whether fuelChannels was seen. It calls the primary constructor when fuelChannels
 * was read. Otherwise it calls a reflected synthetic constructor that lets Kotlin apply the
 * empty-list default. That constructor is looked up once and cached in a volatile field reused by
 * later calls. toJson writes all seven fields in declaration order.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.ralvodex.mozen.domain.entity.money.Money

internal class GetBillingBalancesShortResultNM_ShortBillingBalanceNM_ParkBalanceNMJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM>() {
  /**
   * selectName returns the index in this list, and the when branches in fromJson depend on it.
   * Reordering the keys means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "aggregatorType",
        "balance",
        "balanceId",
        "parkId",
        "text",
        "title",
        "fuelChannels"
  )

  /**
   * One String adapter serves aggregatorType, balanceId, parkId and text. title uses its own
   * adapter, and its result is stored without a null check, so a JSON null is kept there.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "aggregatorType")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(), "balance")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val fuelChannelsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "fuelChannels")

  @Volatile
  private var constructorRef:
      Constructor<GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM>? = null

  override fun fromJson(reader: JsonReader):
      GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM {
    reader.beginObject()
    // Bit 6 is cleared once fuelChannels was read; otherwise its default value is used
    var mask: Int = -1
    var aggregatorType: String? = null
    var balance: Money? = null
    var balanceId: String? = null
    var parkId: String? = null
    var text: String? = null
    var title: String? = null
    // Stays null when the key is absent. The mask, not this null, decides whether the default
    // applies.
    var fuelChannels: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          aggregatorType = stringAdapter.fromJson(reader)
          if (aggregatorType == null) {
            throw Util.unexpectedNull("aggregatorType", "aggregatorType", reader)
          }
        }
        1 -> {
          balance = moneyAdapter.fromJson(reader)
          if (balance == null) {
            throw Util.unexpectedNull("balance", "balance", reader)
          }
        }
        2 -> {
          balanceId = stringAdapter.fromJson(reader)
          if (balanceId == null) {
            throw Util.unexpectedNull("balanceId", "balanceId", reader)
          }
        }
        3 -> {
          parkId = stringAdapter.fromJson(reader)
          if (parkId == null) {
            throw Util.unexpectedNull("parkId", "parkId", reader)
          }
        }
        4 -> {
          text = stringAdapter.fromJson(reader)
          if (text == null) {
            throw Util.unexpectedNull("text", "text", reader)
          }
        }
        5 -> title = titleAdapter.fromJson(reader)
        6 -> {
          fuelChannels = fuelChannelsAdapter.fromJson(reader)
          if (fuelChannels == null) {
            throw Util.unexpectedNull("fuelChannels", "fuelChannels", reader)
          }
          // 0xffffffbf is -1 with bit 6 (value 64) cleared, so after this line mask equals that
          // constant.
          mask = mask and 0xffffffbf.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The values are equal only when fuelChannels was read, so every argument is known and the
    // normal constructor can be used. fuelChannels!! cannot fail here, because reading it is what
    // cleared the bit.
    if (mask == 0xffffffbf.toInt()) {
      if (aggregatorType == null) {
        throw Util.missingProperty("aggregatorType", "aggregatorType", reader)
      }
      if (balance == null) {
        throw Util.missingProperty("balance", "balance", reader)
      }
      if (balanceId == null) {
        throw Util.missingProperty("balanceId", "balanceId", reader)
      }
      if (parkId == null) {
        throw Util.missingProperty("parkId", "parkId", reader)
      }
      if (text == null) {
        throw Util.missingProperty("text", "text", reader)
      }
      return GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM(
          aggregatorType = aggregatorType!!,
          balance = balance!!,
          balanceId = balanceId!!,
          parkId = parkId!!,
          text = text!!,
          title = title,
          fuelChannels = fuelChannels!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM>? = this.constructorRef
      if (localConstructor == null) {
        // The signature of the Kotlin synthetic default constructor is the seven properties, then
        // an int bitmask of parameters to default, then the DefaultConstructorMarker slot.
        localConstructor =
            GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM::class.java.getDeclaredConstructor(String::class.java,
            Money::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Required fields are checked after the lookup as well, so a missing one fails with
      // missingProperty instead of reaching newInstance.
      if (aggregatorType == null) {
        throw Util.missingProperty("aggregatorType", "aggregatorType", reader)
      }
      if (balance == null) {
        throw Util.missingProperty("balance", "balance", reader)
      }
      if (balanceId == null) {
        throw Util.missingProperty("balanceId", "balanceId", reader)
      }
      if (parkId == null) {
        throw Util.missingProperty("parkId", "parkId", reader)
      }
      if (text == null) {
        throw Util.missingProperty("text", "text", reader)
      }
      // The trailing null fills the marker slot. mask is still -1, so bit 6 is set and the
      // constructor replaces the null fuelChannels with emptyList().
      val result: GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM =
          localConstructor.newInstance(aggregatorType, balance, balanceId, parkId, text, title,
          fuelChannels, mask, null)
      return result
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aggregatorType")
    stringAdapter.toJson(writer, value_.aggregatorType)
    writer.name("balance")
    moneyAdapter.toJson(writer, value_.balance)
    writer.name("balanceId")
    stringAdapter.toJson(writer, value_.balanceId)
    writer.name("parkId")
    stringAdapter.toJson(writer, value_.parkId)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    // title is written every time, even when null. Whether a null is then emitted depends on the
    // writer's serializeNulls setting.
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("fuelChannels")
    fuelChannelsAdapter.toJson(writer, value_.fuelChannels)
    writer.endObject()
  }

  override fun toString(): String = buildString(89) {
      append("GeneratedJsonAdapter(").append("GetBillingBalancesShortResultNM.ShortBillingBalanceNM.ParkBalanceNM)")
      }
}
