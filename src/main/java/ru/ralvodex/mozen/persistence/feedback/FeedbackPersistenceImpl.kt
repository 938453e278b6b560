package ru.ralvodex.mozen.persistence.feedback

import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.base.remoteconfig.RemoteConfigPersistence

/**
 * The values are kept as strings in the app preference; clearing writes empty hide values and keeps
 * the start count (every session end clears, and the form waits for the second start).
 */
class FeedbackPersistenceImpl(
  private val preferences: AppPreference,
  private val remoteConfigPersistence: RemoteConfigPersistence
) : FeedbackPersistence {

  override val isFeedbackVisible: Boolean?
    get() = remoteConfigPersistence.getString("isFeedbackVisible")?.toBooleanStrictOrNull()

  override fun readHideReason(): String? = preferences.readString("feedback_hide_reason")

  override fun readHideTime(): Long = preferences.readString("feedback_hide_time")?.toLongOrNull() ?: 0

  override fun readAppStartCounter(): Int = preferences.readString("app_start_counter")?.toIntOrNull() ?: 0

  override fun writeAppStartCounter(count: Int) {
    preferences.writeString("app_start_counter", count.toString())
  }

  override fun clearFeedback() {
    preferences.writeString("feedback_hide_reason", "")
    preferences.writeString("feedback_hide_time", "0")
  }
}
