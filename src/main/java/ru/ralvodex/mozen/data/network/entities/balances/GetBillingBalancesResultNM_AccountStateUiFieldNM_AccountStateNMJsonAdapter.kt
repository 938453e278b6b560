/*
 * Reads and writes an account state object with three required fields: icon, label and money.
 * Money goes through whatever adapter the Moshi instance holds for it. A field can fail in two
 * ways, each with its own error: an explicit null fails at once, and an absent key fails once the
 * object is closed.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

internal class GetBillingBalancesResultNM_AccountStateUiFieldNM_AccountStateNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBillingBalancesResultNM.AccountStateUiFieldNM.AccountStateNM>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "label", "money")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "icon")

  private val moneyAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java, emptySet(),
      "money")

  override fun fromJson(reader: JsonReader): GetBillingBalancesResultNM.AccountStateUiFieldNM.AccountStateNM {
    var icon: String? = null
    var label: String? = null
    var money: Money? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once through Util.unexpectedNull, naming the field and
        // the reader's path, rather than waiting for the end of the object.
        0 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> money = moneyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("money", "money",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after endObject. A key that never appeared leaves its local null and
    // Util.missingProperty throws, so {"icon":"a","label":"b","x":1} fails on money while the
    // unknown x is simply skipped.
    return GetBillingBalancesResultNM.AccountStateUiFieldNM.AccountStateNM(
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        money = money ?: throw Util.missingProperty("money", "money", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetBillingBalancesResultNM.AccountStateUiFieldNM.AccountStateNM?) {
    // Writing a null value throws; a caller that must write null wraps this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("money")
    moneyAdapter.toJson(writer, value.money)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetBillingBalancesResultNM.AccountStateUiFieldNM.AccountStateNM)"
}
