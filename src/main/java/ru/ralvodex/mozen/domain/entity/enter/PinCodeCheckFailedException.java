/*
 * Error for a failed PIN check that carries an integer code alongside an optional cause.
 */
package ru.ralvodex.mozen.domain.entity.enter;

import org.jetbrains.annotations.Nullable;

import ru.ralvodex.base.domain.entity.error.AppError;

public final class PinCodeCheckFailedException extends AppError {
  public final int code;

  public PinCodeCheckFailedException(int code, @Nullable Throwable cause) {
    // The message is always the class name and the payload is null, so only code and cause vary.
    super("PinCodeCheckFailedException", cause, null);
    this.code = code;
  }
}
