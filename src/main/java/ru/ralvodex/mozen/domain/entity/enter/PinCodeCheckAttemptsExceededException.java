/*
 * Error for exceeded PIN check attempts. It adds no fields and passes message, cause and payload
 * unchanged to AppError, so callers can tell it apart only by its type.
 */
package ru.ralvodex.mozen.domain.entity.enter;

import org.jetbrains.annotations.Nullable;

import ru.ralvodex.base.domain.entity.error.AppError;
import ru.ralvodex.base.domain.entity.error.Payload;

public final class PinCodeCheckAttemptsExceededException extends AppError {
  public PinCodeCheckAttemptsExceededException(@Nullable String message, @Nullable Throwable cause,
      @Nullable Payload payload) {
    super(message, cause, payload);
  }
}
