/*
 * Declares the fingerprint settings flow: its two outcome events, the navigator contract, and a
 * shared configuration carrying the flow name, its module list and the navigator type. The static
 * block builds the module once, binding the Navigator interface to
 * SettingsAuthFingerprintNavigator as a singleton, so Navigator lookups in a scope where this
 * module is installed share one navigator.
 */
package ru.ralvodex.mozen.settings.auth.fingerprint.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.settings.auth.fingerprint.routing.di.SettingsAuthFingerprintFlowModule;

public interface SettingsAuthFingerprintFlow {

  abstract class Event {

    public static final class InitializationSuccess extends Event {
      /**
       * The events carry no data, so one shared instance per kind is enough.
       */
      public static final InitializationSuccess instance = new InitializationSuccess();
    }

    public static final class InitializationCancelled extends Event {
      public static final InitializationCancelled instance = new InitializationCancelled();
    }

  }

  interface Navigator extends ScreenNavigator<Event, Unit, Unit> {
  }

  /**
   * Reading this field loads Companion, whose static block builds the module before the value is
   * used.
   */
  Companion instance = Companion.instance;

  final class Companion extends NavigatorConfig<Navigator> {

    public static final Companion instance;

    static {
      toothpick.config.Module instances = new SettingsAuthFingerprintFlowModule();
      instances.bind(Navigator.class).to(SettingsAuthFingerprintNavigator.class).singleton();
      instance = new Companion(
              "settings_auth_fingerprint_flow",
              CollectionsKt.listOf(instances),
              Navigator.class);
    }

    public Companion(String name, List modules, Class navigatorClass) {
      super(name, modules, navigatorClass);
    }

  }

}
