/*
 * @Parcelize generates the parceling code for these five nullable fields, so instances can travel
 * inside a Bundle.
 */
package ru.ralvodex.mozen.domain.entity.fullscreennotification

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullscreenNotification(
    val title: String?,
    val text: String?,
    val image: String?,
    val buttonText: String?,
    val url: String?
) : Parcelable
