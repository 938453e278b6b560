/*
 * Sets up the enterprise type navigation flow: the Navigator interface types it as a
 * ScreenNavigator taking an Object input and Unit for both other type parameters. Its Companion
 * builds a NavigatorConfig once, from a flow name, one module and the Navigator class.
 */
package ru.ralvodex.mozen.individualentr.entrtype.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.individualentr.entrtype.routing.di.EnterpriseTypeModule;

public interface EnterpriseTypeFlow {

  /**
   * Shared config constant that points at the Companion's singleton instance.
   */
  Companion CONFIG = Companion.INSTANCE;

  /**
   * Navigator configuration of the flow; binds {@link Navigator} to {@link EnterpriseTypeFlowNavigator} as a singleton.
   */
  final class Companion extends NavigatorConfig<Navigator> {
    public static final Companion INSTANCE;

    static {
      // Binds into an EnterpriseTypeModule instance, so the flow's config carries this binding on
      // top of whatever that module already holds.
      toothpick.config.Module module = new EnterpriseTypeModule();
      module.bind(Navigator.class).to(EnterpriseTypeFlowNavigator.class).singleton();
      // The name string and the one-module list are fixed at class load and passed unchanged to
      // NavigatorConfig.
      INSTANCE = new Companion("enterprise_type_flow", CollectionsKt.listOf(module), Navigator.class);
    }

    public Companion(String name, List modules, Class navigatorClass) {
      super(name, modules, navigatorClass);
    }
  }

  interface Navigator extends ScreenNavigator<Object, Unit, Unit> {}
}
