/*
 * Converts the progress bar entry of billing balance details between JSON objects and
 * ProgressBarNM values, reading the keys color, progress and disabled and writing them back in
 * that order. The reader and the writer share one key table and three value adapters, all taken
 * from the Moshi instance once, at construction. color and progress are required and may not be
 * null, while disabled may be absent or null.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class GetBillingBalancesResultNM_BalanceDetailsUiFieldNM_ProgressBarNMJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.ProgressBarNM>() {
  /**
   * The index order here is what fromJson's branches rely on: color is 0, progress 1 and disabled
   * 2. Reordering these names without changing the branches would send values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "progress", "disabled")

  private val colorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "color")

  private val progressAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "progress")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabled")

  override fun fromJson(reader: JsonReader): GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.ProgressBarNM {
    var color: String? = null
    var progress: Int? = null
    var disabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any key not in options, so extra server fields are skipped instead
      // of failing the parse. If a key is repeated, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
            reader)
        1 -> progress = progressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
            "progress", reader)
        // An explicit JSON null and an absent key both leave disabled as null.
        2 -> disabled = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.ProgressBarNM(
        color = color  ?: throw Util.missingProperty("color", "color", reader),
        progress = progress ?: throw Util.missingProperty("progress", "progress", reader),
        disabled = disabled
        )
  }

  override fun toJson(writer: JsonWriter,
      value: GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.ProgressBarNM?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    colorAdapter.toJson(writer, value.color)
    writer.name("progress")
    progressAdapter.toJson(writer, value.progress)
    // Whether a null disabled is written as null or dropped together with its name depends on the
    // writer's serializeNulls setting.
    writer.name("disabled")
    nullableBooleanAdapter.toJson(writer, value.disabled)
    writer.endObject()
  }

  override fun toString(): String = buildString(86) {
      append("GeneratedJsonAdapter(").append("GetBillingBalancesResultNM.BalanceDetailsUiFieldNM.ProgressBarNM").append(')')
  }
}
