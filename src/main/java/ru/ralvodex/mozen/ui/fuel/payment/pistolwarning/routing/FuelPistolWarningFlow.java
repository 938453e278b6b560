/*
 * Defines the pistol-warning flow's navigation contract and its setup. There is a single data-less
 * finish event and a navigator interface typed on that event. A static config registers a new
 * FuelPistolWarningFlowModule that binds the interface to FuelPistolWarningNavigator as a
 * singleton.
 */
package ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing.di.FuelPistolWarningFlowModule;

import toothpick.config.Module;

public interface FuelPistolWarningFlow {

  /**
   * Exposes the same object as Companion.config on the interface.
   */
  Companion config = Companion.config;

  abstract class Event {
    public static final class FinishRequested extends Event {
      /**
       * The event carries no data, so one shared instance serves every finish request.
       */
      public static final FinishRequested instance = new FinishRequested();
    }
  }

  interface Navigator extends ScreenNavigator<Event, Unit, NavigatorResult<? extends Unit>> {

  }

  final class Companion extends NavigatorConfig<Navigator> {
    public static final Companion config;

    static {
      Module module = new FuelPistolWarningFlowModule();
      // Singleton binding gives one navigator per scope that installs this module, instead of a
      // new one per lookup.
      module.bind(Navigator.class).to(FuelPistolWarningNavigator.class).singleton();
      // The flow name, the one-module list and the navigator interface class are handed to
      // NavigatorConfig.
      config = new Companion(
          "fuel_pistol_warning_flow",
          CollectionsKt.listOf(module),
          FuelPistolWarningFlow.Navigator.class
      );
    }

    public Companion(String name, List<Module> modules, Class<Navigator> navigatorClass) {
      super(name, modules, navigatorClass);
    }
  }
}
