/*
 * Declares the pin-code login flow's navigator contract and its dependency setup. Event and Result
 * are the first and third type arguments of Navigator's ScreenNavigator, and each case is
 * stateless with a shared INSTANCE. Companion is a NavigatorConfig whose static initializer fills
 * two Toothpick modules, then wraps them with a logger tag and the Navigator class into
 * defaultConfig, which the interface republishes as config.
 */
package ru.ralvodex.mozen.auth.pincode.login.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.auth.pincode.login.routing.di.AuthPinCodeLoginFlowModule;
import ru.ralvodex.mozen.usecase.auth.login.effector.di.PostLoginEffectorBindings;
import ru.ralvodex.mozen.usecase.auth.login.pincode.AuthPinCodeUseCase;
import ru.ralvodex.mozen.usecase.auth.login.pincode.AuthPinCodeUseCaseImpl;
import ru.ralvodex.mozen.usecase.auth.login.pincode.di.AuthPinCodeUseCaseModule;

import toothpick.config.Module;

public interface AuthPinCodeLoginFlow {

    /**
     * Reading Companion.defaultConfig forces Companion's static initializer to finish first, so
     * config gets the built config and not null; the class literals used inside that initializer
     * do not trigger initialization of the interface.
     */
    Companion config = Companion.defaultConfig;

    interface Navigator extends ScreenNavigator<Event, Unit, Result> {

    }

    abstract class Event {
        public static final class LoginFinished extends Event {
            public static final LoginFinished INSTANCE = new LoginFinished();
        }

        public static final class PinCodeCheckAttemptsExceeded extends Event {
            public static final PinCodeCheckAttemptsExceeded INSTANCE = new PinCodeCheckAttemptsExceeded();
        }
    }

    abstract class Result {
        public static final class Success extends Result {
            public static final Success INSTANCE = new Success();
        }

        public static final class Logout extends Result {
            public static final Logout INSTANCE = new Logout();
        }
    }

    final class Companion extends NavigatorConfig<AuthPinCodeLoginFlow.Navigator> {

        public static final Companion defaultConfig;

        public Companion(String loggerTag, List<? extends Module> modules, Class<Navigator> classNavigator) {
            super(loggerTag, modules, classNavigator);
        }

        static {
            Module loginModule = new AuthPinCodeLoginFlowModule();
            // A singleton binding, so every request for Navigator in a scope holding this module
            // gets the same AuthPinCodeLoginNavigator.
            loginModule.bind(Navigator.class).to(AuthPinCodeLoginNavigator.class).singleton();

            Module postLoginModule = new AuthPinCodeUseCaseModule();
            // PostLoginEffectorBindings adds its bindings to postLoginModule before the use case
            // binding, so both sets end up in one module.
            PostLoginEffectorBindings.INSTANCE.configure(postLoginModule);
            postLoginModule.bind(AuthPinCodeUseCase.class).to(AuthPinCodeUseCaseImpl.class).singleton();

            // The list keeps the login module first and the use case module second; the string is
            // passed as the logger tag.
            defaultConfig = new Companion(
                    "auth_pin_code_login_flow",
                    CollectionsKt.listOf(new Module[]{loginModule, postLoginModule}),
                    AuthPinCodeLoginFlow.Navigator.class
            );
        }
    }
}
