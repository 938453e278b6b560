/*
 * Declares the onboarding flow: its navigator type, the events that navigator handles, and a
 * shared NavigatorConfig. The nested Companion's static block builds an AuthOnboardingFlowModule
 * that binds Navigator to AuthOnboardingNavigator as a singleton. It then wraps that single
 * module, the flow name and Navigator.class in one Companion instance, which flowConfig exposes.
 */
package ru.ralvodex.mozen.auth.onboarding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.auth.onboarding.di.AuthOnboardingFlowModule;

public interface AuthOnboardingFlow {
    Companion flowConfig = Companion.instance;

    interface Navigator extends ScreenNavigator<Event, Unit, NavigatorResult<? extends Unit>> {}

    /**
     * Events are singletons with private constructors, so LoginRequested.instance is the only
     * value and identity comparison works.
     */
    abstract class Event {
        public static final class LoginRequested extends Event {
            public static final LoginRequested instance = new LoginRequested();
            private LoginRequested() {  }
        }
    }

    final class Companion extends NavigatorConfig<Navigator> {
        public final static Companion instance;

        public Companion(
                String name,
                List modules,
                Class navigatorType
        ) {
            super(name, modules, navigatorType);
        }

        static {
            toothpick.config.Module module = new AuthOnboardingFlowModule();
            module
                    .bind(Navigator.class)
                    .to(AuthOnboardingNavigator.class)
                    .singleton();

            instance = new Companion("auth_onboarding_flow", CollectionsKt.listOf(module), Navigator.class);
        }
    }
}
