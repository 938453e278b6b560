/*
 * Declares the routing contract for the gas consents flow: a config holding the flow name, a
 * module that binds the navigator, and the navigator class, plus the one event the flow defines.
 * Companion's static block fills the module before building INSTANCE, and CONFIG points at that
 * same object.
 */
package ru.ralvodex.mozen.ui.fuel.payment.gaswarning.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.ui.fuel.payment.gaswarning.routing.di.GasConsentsFlowModule;

public interface GasConsentsFlow {

  Companion CONFIG = Companion.INSTANCE;

  final class Companion extends NavigatorConfig<Navigator> {
    public static final Companion INSTANCE;

    static {
      // The flow module binds the navigator to its single implementation.
      toothpick.config.Module module = new GasConsentsFlowModule();
      module.bind(Navigator.class).to(GasConsentsNavigator.class).singleton();
      INSTANCE = new Companion("fuel_gas_consents_flow", CollectionsKt.listOf(module), Navigator.class);
    }

    public Companion(String name, List modules, Class navigatorClass) {
      super(name, modules, navigatorClass);
    }
  }

  interface Navigator extends ScreenNavigator<Event, Unit, NavigatorResult<? extends Unit>> {}

  abstract class Event {
    public static final class FinishRequested extends Event {
      /**
       * FinishRequested has no fields, so one shared instance stands for every occurrence of the
       * event.
       */
      public static final Event.FinishRequested INSTANCE = new Event.FinishRequested();
    }
  }
}
