/*
 * Holds one notification ready for display: source label resource, icon, preformatted date,
 * optional title, styled body and read flag.
 */
package ru.ralvodex.mozen.notificationcenter.list.screen.entity

import android.text.Spannable
import androidx.annotation.StringRes
import ru.ralvodex.mozen.ui.core.entity.IconRes

data class NotificationUM(
  val id: String,
  @StringRes val sourceRes: Int,
  val icon: IconRes,
  val formattedDate: String,
  val title: String?,
  val body: Spannable,
  val isRead: Boolean
)
