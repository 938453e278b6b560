/*
 * Turns domain notifications into display models in the same order. For each one it makes the
 * links in the body clickable, formats the date relative to the current day, and picks a source
 * label and icon from the notification source. The optional handleLink callback is passed straight
 * to linkify and is not used anywhere else.
 */
package ru.ralvodex.mozen.notificationcenter.list.screen.mapper

import android.text.SpannableString
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.linkify
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.notification.Notification
import ru.ralvodex.mozen.domain.entity.notification.NotificationSource
import ru.ralvodex.mozen.notificationcenter.list.screen.entity.NotificationUM
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.DateTimeFormattersKt.fullDateTimeFormatter
import ru.ralvodex.mozen.ui.core.DateTimeFormattersKt.timeFormatter

fun List<Notification>.mapNotifications(
  resourceReader: ResourceReader,
  handleLink: ((String) -> Unit)?
): ArrayList<NotificationUM> {
  // Capacity is set to the input size. An empty list returns an empty ArrayList.
  val ret = ArrayList<NotificationUM>(size)

  for (now in this) {
    // The current time is read again for each notification, so the day comparisons below use the
    // moment that notification is mapped.
    val today = LocalDateTime.now()
    // Links in the body become clickable and are shortened to 32 characters
    val formattedBody = SpannableString.valueOf(linkify(now.body, handleLink))

    // Only calendar dates are compared, so the time of day is ignored. For example, a notification
    // at 23:50 on the day before the current date has plusDays(1) equal to today's date, so it
    // shows the "yesterday" string and its time. Anything older than that, or dated later than
    // today, shows the full date and time.
    val formattedDate = when {
      now.date.toLocalDate() == today.toLocalDate() -> {
        val todayString = resourceReader.getString(R.string.today)
        val time = timeFormatter.format(now.date)
        "$todayString в $time"
      }
      now.date.plusDays(1L).toLocalDate() == today.toLocalDate() -> {
        val yesterdayString = resourceReader.getString(R.string.yesterday)
        val time = timeFormatter.format(now.date)
        "$yesterdayString в $time"
      }
      else -> {
        fullDateTimeFormatter.format(now.date)
      }
    }

    ret.add(
      NotificationUM(
        id = now.id,
        sourceRes = when (now.source) {
          NotificationSource.System -> R.string.notification_system
          NotificationSource.Yandex -> R.string.notification_yandex
          NotificationSource.CityMobil -> R.string.notification_city_mobil
          NotificationSource.Taxovichkof -> R.string.notification_taxovichkof
          NotificationSource.Gruzovichkof -> R.string.notification_gruzovichkof
          NotificationSource.Drivee -> R.string.notification_drivee
          NotificationSource.Bibi -> R.string.notification_bibi
          NotificationSource.Admin -> R.string.notification_admin
          NotificationSource.Unknown -> R.string.notification_unknown
        },
        icon = when (now.source) {
          // Only System and Unknown pass a color resource to IconRes. Every other source passes
          // null.
          NotificationSource.System -> IconRes(R.drawable.ic_gear_24dp, R.color.ui_technical)
          NotificationSource.Yandex -> IconRes(R.drawable.img_yandex_24dp, null)
          NotificationSource.CityMobil -> IconRes(R.drawable.img_city_mobil_24dp, null)
          NotificationSource.Taxovichkof -> IconRes(R.drawable.img_taxovichkof_24dp, null)
          NotificationSource.Gruzovichkof -> IconRes(R.drawable.img_gruzovichkof_24dp, null)
          NotificationSource.Drivee -> IconRes(R.drawable.img_drivee_24dp, null)
          NotificationSource.Bibi -> IconRes(R.drawable.img_bibi_24dp, null)
          NotificationSource.Admin -> IconRes(R.drawable.img_mozen_24dp, null)
          NotificationSource.Unknown -> IconRes(R.drawable.ic_unknown_24dp, R.color.ui_technical)
        },
        formattedDate = formattedDate,
        title = now.title,
        body = formattedBody,
        isRead = now.isRead
      )
    )
  }

  return ret
}
