/*
 * Describes the OTP step of phone login as a navigation flow. It holds a configuration object, the
 * events a screen can send, the result the flow returns, and the navigator type that ties them
 * together. The nested Companion hands NavigatorConfig a flow name, a list of one module, and the
 * Navigator interface. Its static block adds the navigator binding to that module before the
 * config is built. Navigator is a ScreenNavigator over Event, Unit and Result.
 */
package ru.ralvodex.mozen.auth.phone.otp.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.auth.phone.otp.routing.di.AuthPhoneOtpFlowModule;

import toothpick.config.Module;

public interface AuthPhoneOtpFlow {
  /**
   * Reading this field loads Companion, so its static block runs and the binding exists before any
   * caller gets the config.
   */
  AuthPhoneOtpFlow.Companion COMPANION = Companion.INSTANCE;

  final class Companion extends NavigatorConfig<Navigator> {
    public static final Companion INSTANCE;

    static {
      // binds the flow's navigator as a singleton within the flow scope
      Module module = new AuthPhoneOtpFlowModule();
      module.bind(Navigator.class).to(AuthPhoneOtpNavigator.class).singleton();
      // The name, the module list and the Navigator class together form the flow's configuration,
      // and the navigator lookup goes through the Navigator type.
      INSTANCE = new Companion("auth_phone_otp_flow", CollectionsKt.listOf(module), Navigator.class);
    }

    public Companion(String name, List modules, Class navigatorClass) {
      super(name, modules, navigatorClass);
    }
  }

  public static abstract class Event {
    public Event() {
      super();
    }

    public static final class PhoneInputRequested extends AuthPhoneOtpFlow.Event {
      /**
       * Shared instance, so callers can send this event without allocating a new one each time.
       */
      public static final AuthPhoneOtpFlow.Event.PhoneInputRequested phoneInputRequested = new AuthPhoneOtpFlow.Event.PhoneInputRequested();

      public PhoneInputRequested() {
        super();
      }
    }

    public static final class Success extends AuthPhoneOtpFlow.Event {
      public static final AuthPhoneOtpFlow.Event.Success successEvent = new AuthPhoneOtpFlow.Event.Success();

      public Success() {
        super();
      }
    }
  }

  public static abstract class Result {
    public Result() {
      super();
    }

    public static final class Success extends AuthPhoneOtpFlow.Result {
      public static final AuthPhoneOtpFlow.Result.Success successResult = new AuthPhoneOtpFlow.Result.Success();

      public Success() {
        super();
      }
    }
  }

  public static interface Navigator extends ScreenNavigator<Event, Unit, Result> {
  }
}
