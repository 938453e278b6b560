/*
 * Declares the support FAQ flow: a static config named "support_faq_flow" with one module that
 * binds Navigator to SupportFaqNavigator as a singleton.
 */
package ru.ralvodex.mozen.support.faq.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.support.faq.routing.di.SupportFaqFlowModule;

public interface SupportFaqFlow {

  /**
   * Reading this field forces Companion's static block to run, so the config exists before first
   * use.
   */
  Companion companion = Companion.config;

  /**
   * Config for this nav flow
   */
  final class Companion extends NavigatorConfig<Navigator> {

    public static final Companion config;

    static {
      toothpick.config.Module module = new SupportFaqFlowModule();
      // Single-instance reuse comes from this binding, since SupportFaqNavigator's factory
      // requests none.
      module.bind(Navigator.class)
          .to(SupportFaqNavigator.class)
          .singleton();

      config = new Companion(
          "support_faq_flow",
          CollectionsKt.listOf(module),
          Navigator.class
      );
    }

    public Companion(String from, List module, Class api) {
      super(from, module, api);
    }
  }

  interface Navigator extends ScreenNavigator<Object, Unit, Unit> {}
}
