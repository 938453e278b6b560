/*
 * Converts ProceedFuelTopUpAcquiringParamsNM to and from a JSON object with the keys binding,
 * amount, failUrl and returnUrl. fromJson gathers each key into a nullable local and builds the
 * object after the JSON object closes. amount, failUrl and returnUrl must be present and non-null,
 * while binding may be absent or null. toJson always writes all four keys in the same order.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.ralvodex.mozen.domain.entity.money.Money

class ProceedFuelTopUpAcquiringParamsNMJsonAdapter(moshi: Moshi) :
  JsonAdapter<ProceedFuelTopUpAcquiringParamsNM>() {

  /**
   * Indices 0 to 3 in this list are the branch numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("binding",
      "amount", "failUrl", "returnUrl")

  private val bindingAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "binding")

  private val amountAdapter: JsonAdapter<Money> = moshi.adapter(Money::class.java,
      emptySet(), "amount")

  /**
   * One String adapter serves both failUrl and returnUrl.
   */
  private val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "failUrl")

  override fun toString(): String = "GeneratedJsonAdapter(ProceedFuelTopUpAcquiringParamsNM)"

  override fun fromJson(reader: JsonReader): ProceedFuelTopUpAcquiringParamsNM {
    reader.beginObject()
    // Collected under the name bindingId but passed to the binding property.
    var bindingId: String? = null
    var amount: Money? = null
    var failUrl: String? = null
    var returnUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check, so binding stays null whether the key is absent or its value is
        // null.
        0 -> bindingId = bindingAdapter.fromJson(reader)
        1 -> amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        2 -> failUrl = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failUrl", "failUrl",
            reader)

        3 -> returnUrl = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnUrl", "returnUrl",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unknown key and skipValue its whole value, even a nested object,
          // so the next hasNext call starts at a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProceedFuelTopUpAcquiringParamsNM(
        binding = bindingId,
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        failUrl = failUrl ?: throw Util.missingProperty("failUrl", "failUrl", reader),
        returnUrl = returnUrl ?: throw Util.missingProperty("returnUrl", "returnUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ProceedFuelTopUpAcquiringParamsNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("binding")
    bindingAdapter.toJson(writer, value.binding)
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("failUrl")
    urlAdapter.toJson(writer, value.failUrl)
    writer.name("returnUrl")
    urlAdapter.toJson(writer, value.returnUrl)
    writer.endObject()
  }
}
