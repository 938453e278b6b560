/*
 * Defines the privacy-policy flow: its Navigator type, two singleton events and the
 * NavigatorConfig built once in Companion's static block. That block creates an
 * AuthPrivacyPolicyFlowModule and binds Navigator to AuthPrivacyPolicyNavigator as a singleton. It
 * then passes the flow name, the one-module list and Navigator.class to NavigatorConfig, and
 * flowConfig refers to the result.
 */
package ru.ralvodex.mozen.auth.onboarding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.auth.onboarding.di.AuthPrivacyPolicyFlowModule;

public interface AuthPrivacyPolicyFlow {
    Companion flowConfig = Companion.instance;

    interface Navigator extends ScreenNavigator<Event, Unit, NavigatorResult<? extends Unit>> {}

    /**
     * Each subclass has a private constructor and one static instance, so LoginRequested and
     * CloseApp each have exactly one value and can be compared by identity.
     */
    abstract class Event {
        public static final class LoginRequested extends Event {
            public static final LoginRequested instance = new LoginRequested();
            private LoginRequested() {  }
        }

        public static final class CloseApp extends Event {
            public static final CloseApp instance = new CloseApp();
            private CloseApp() {  }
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
            toothpick.config.Module module = new AuthPrivacyPolicyFlowModule();
            module
                    .bind(Navigator.class)
                    .to(AuthPrivacyPolicyNavigator.class)
                    .singleton();

            // The name string distinguishes this flow's config from the onboarding flow, which
            // uses a different name.
            instance = new Companion("auth_privacypolicy_flow", CollectionsKt.listOf(module), Navigator.class);
        }
    }
}
