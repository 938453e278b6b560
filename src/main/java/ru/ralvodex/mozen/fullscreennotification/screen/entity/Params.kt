/*
 * Holds one FullscreenNotification as a data class, so instances compare and copy by that value.
 */
package ru.ralvodex.mozen.fullscreennotification.screen.entity

import ru.ralvodex.mozen.domain.entity.fullscreennotification.FullscreenNotification

data class Params(val fullscreenNotification: FullscreenNotification)
