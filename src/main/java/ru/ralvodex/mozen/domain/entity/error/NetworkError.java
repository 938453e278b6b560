/*
 * Defines a tree of network error types on top of AppError, so handlers can catch at any level:
 * all network errors, only connectivity failures, only server-reported ones, or a named subgroup
 * such as auth, gas payment or withdrawal. Every constructor forwards its message, cause and
 * payload unchanged to its parent, so the classes differ only by type. The abstract classes are
 * grouping nodes that cannot be instantiated, and each concrete leaf is final.
 */
package ru.ralvodex.mozen.domain.entity.error;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.ralvodex.base.domain.entity.error.AppError;
import ru.ralvodex.base.domain.entity.error.Payload;

/**
 * Root of the tree; here the message may be null, unlike under ServerError.
 */
public abstract class NetworkError extends AppError {
  public NetworkError(@Nullable String message, @Nullable Throwable cause,
      @Nullable Payload payload) {
    super(message, cause, payload);
  }

  /**
   * Failures to reach the server at all. Its three final leaves are no connection, an SSL failure
   * and a timeout, and all of them accept a null message.
   */
  public abstract static class ConnectivityError extends NetworkError {
    public ConnectivityError(@Nullable String message, @Nullable Throwable cause,
        @Nullable Payload payload) {
      super(message, cause, payload);
    }

    /**
     * Concrete and final, so it can be thrown but not subclassed.
     */
    public static final class NoConnection extends ConnectivityError {
      public NoConnection(@Nullable String message, @Nullable Throwable cause,
          @Nullable Payload payload) {
        super(message, cause, payload);
      }
    }

    public static final class SSLError extends ConnectivityError {
      public SSLError(@Nullable String message, @Nullable Throwable cause, @Nullable Payload payload) {
        super(message, cause, payload);
      }
    }

    public static final class TimedOut extends ConnectivityError {
      public TimedOut(@Nullable String message, @Nullable Throwable cause,
          @Nullable Payload payload) {
        super(message, cause, payload);
      }
    }
  }

  /**
   * Errors the server reported. Here the message is required and is also kept in the public
   * message field, so handlers can read it directly.
   */
  public abstract static class ServerError extends NetworkError {
    @NotNull
    public final String message;

    public ServerError(@NotNull String message, @Nullable Throwable cause,
        @Nullable Payload payload) {
      super(message, cause, payload);
      // Stores the same string already passed to the parent constructor.
      this.message = message;
    }

    /**
     * One of three leaves placed directly under ServerError, next to the technical-work and
     * old-version ones; it carries no extra data.
     */
    public static final class Common extends ServerError {
      public Common(@NotNull String message, @Nullable Throwable cause, @Nullable Payload payload) {
        super(message, cause, payload);
      }
    }

    /**
     * Groups five final authentication leaves: expired access token, expired refresh token,
     * invalid one-time code, forbidden and unauthorized. Catching AuthError handles all five.
     */
    public abstract static class AuthError extends ServerError {
      public AuthError(@NotNull String message, @Nullable Throwable cause,
          @Nullable Payload payload) {
        super(message, cause, payload);
      }

      public static final class AccessTokenExpired extends AuthError {
        public AccessTokenExpired(@NotNull String message, @Nullable Throwable cause,
            @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }

      public static final class RefreshTokenExpired extends AuthError {
        public RefreshTokenExpired(@NotNull String message, @Nullable Throwable cause,
            @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }

      public static final class InvalidOtpCode extends AuthError {
        public InvalidOtpCode(@NotNull String message, @Nullable Throwable cause,
            @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }

      public static final class Forbidden extends AuthError {
        public Forbidden(@NotNull String message, @Nullable Throwable cause,
            @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }

      public static final class Unauthorized extends AuthError {
        public Unauthorized(@NotNull String message, @Nullable Throwable cause,
            @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }
    }

    /**
     * Sits outside AuthError, so an auth handler does not catch it; it is caught as ServerError or
     * NetworkError.
     */
    public static final class TechnicalWorkInProgress extends ServerError {
      public TechnicalWorkInProgress(@NotNull String message, @Nullable Throwable cause,
          @Nullable Payload payload) {
        super(message, cause, payload);
      }
    }

    public static final class OldApplicationVersion extends ServerError {
      public OldApplicationVersion(@NotNull String message, @Nullable Throwable cause,
          @Nullable Payload payload) {
        super(message, cause, payload);
      }
    }

    /**
     * Two gas payment leaves, a changed price and a locked dispenser, which one GasPaymentError
     * handler catches together.
     */
    public abstract static class GasPaymentError extends ServerError {
      public GasPaymentError(@NotNull String message, @Nullable Throwable cause,
          @Nullable Payload payload) {
        super(message, cause, payload);
      }

      public static final class GasPriceChanged extends GasPaymentError {
        public GasPriceChanged(@NotNull String message, @Nullable Throwable cause,
            @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }

      public static final class GasDispenserLocked extends GasPaymentError {
        public GasDispenserLocked(@NotNull String message, @Nullable Throwable cause,
            @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }
    }

    /**
     * Four withdrawal leaves: not enough money, no contract, amount too low and amount too big.
     * This class is unrelated to WithdrawalException, which sits outside NetworkError.
     */
    public abstract static class WithdrawalError extends ServerError {
      public WithdrawalError(@NotNull String message, @Nullable Throwable cause,
          @Nullable Payload payload) {
        super(message, cause, payload);
      }

      public static final class NotEnoughMoney extends WithdrawalError {
        public NotEnoughMoney(@NotNull String message, @Nullable Throwable cause,
            @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }

      public static final class NoContract extends WithdrawalError {
        public NoContract(@NotNull String message, @Nullable Throwable cause,
            @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }

      public static final class TooLow extends WithdrawalError {
        public TooLow(@NotNull String message, @Nullable Throwable cause, @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }

      public static final class TooBig extends WithdrawalError {
        public TooBig(@NotNull String message, @Nullable Throwable cause, @Nullable Payload payload) {
          super(message, cause, payload);
        }
      }
    }
  }
}
