/*
 * Defines the navigation contract for the phone-confirmation step: a navigator typed by Event,
 * Unit and Result, one shared Success event, one shared Success result, and a NavigatorConfig
 * built once when Companion is initialised. That config names the flow and carries one module that
 * binds the navigator interface to AuthPhoneConfirmPhoneNavigator.
 */
package ru.ralvodex.mozen.auth.phone.confirmphone.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.auth.phone.confirmphone.routing.di.AuthPhoneConfirmPhoneFlowModule;

import toothpick.config.Module;

public interface AuthPhoneConfirmPhoneFlow {

    interface Navigator extends ScreenNavigator<Event, Unit, Result> {}

    abstract class Event {
        public static final class Success extends Event {
            /**
             * Single shared instance, so callers reuse SUCCESS instead of allocating new events.
             */
            public static final Event.Success SUCCESS = new Event.Success();
        }
    }

    abstract class Result {
        public static final class Success extends Result {
            public static final Result.Success SUCCESS = new Result.Success();
        }
    }

    final class Companion extends NavigatorConfig<Navigator> {

        public static final Companion flowConfig;

        static {
            Module module = new AuthPhoneConfirmPhoneFlowModule();
            // singleton() keeps one navigator per scope that installs this module. The factory
            // alone would not do this, because it declares no singleton annotation.
            module.bind(Navigator.class).to(AuthPhoneConfirmPhoneNavigator.class).singleton();
            flowConfig = new Companion(
                    "auth_phone_confirm_phone_flow",
                    CollectionsKt.listOf(module),
                    Navigator.class
            );
        }

        public Companion(String name, List modules, Class navigatorClass) {
            super(name, modules, navigatorClass);
        }
    }

    /**
     * Interface fields are implicitly static final, and reading config forces Companion's static
     * block to run and build the flow config.
     */
    Companion config = Companion.flowConfig;
}
