/*
 * Single suspending call that loads the fullscreen notification. The continuation hands back
 * either a Throwable or the notification.
 */
package ru.ralvodex.mozen.repository.auth.fullscreennotification;

import kotlin.coroutines.Continuation;
import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.domain.entity.fullscreennotification.FullscreenNotification;

/**
 * The fullscreen notification of the main screen.
 */
public interface FullscreenNotificationRepository {
  Object getFullscreenNotification(Continuation<? super Either<Throwable, FullscreenNotification>> continuation);
}
