package ru.ralvodex.mozen.repository.auth.fullscreennotification;

/**
 * Marker type for the fullscreen notification repository; it declares no members.
 */
public interface FullscreenNotificationRepository {
}
