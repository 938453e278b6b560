/*
 * Withdrawal error holding a required message. It extends AppError directly, so a handler for
 * NetworkError does not catch it.
 */
package ru.ralvodex.mozen.domain.entity.enter;

import org.jetbrains.annotations.NotNull;

import ru.ralvodex.base.domain.entity.error.AppError;

public final class WithdrawalException extends AppError {
  @NotNull
  public final String message;

  public WithdrawalException(@NotNull String message) {
    super(message, null, null);
    this.message = message;
  }
}
