/*
 * Defines the navigation contract for the phone-input step: a navigator typed by Event, Unit and
 * Result, a shared ConfirmPhoneRequested event, a shared Success result, and a NavigatorConfig
 * built once when Companion is initialised. Unlike the confirm-phone flow, its config carries two
 * modules. One binds the navigator, and the other binds the login use case along with whatever
 * PostLoginEffectorBindings adds to it.
 */
package ru.ralvodex.mozen.auth.phone.input.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.auth.phone.input.routing.di.AuthPhoneInputFlowModule;
import ru.ralvodex.mozen.usecase.auth.login.effector.di.PostLoginEffectorBindings;
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase;
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCaseImpl;
import ru.ralvodex.mozen.usecase.auth.login.phone.di.AuthPhoneUseCaseModule;

import toothpick.config.Module;

public interface AuthPhoneInputFlow {

    interface Navigator extends ScreenNavigator<Event, Unit, Result> {}

    abstract class Event {
        public static final class ConfirmPhoneRequested extends Event {
            /**
             * Single shared instance; callers reuse it instead of allocating a new event.
             */
            public static final Event.ConfirmPhoneRequested CONFIRM_PHONE_REQUESTED = new Event.ConfirmPhoneRequested();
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
            Module flowModule = new AuthPhoneInputFlowModule();
            // The navigator interface maps to one AuthPhoneInputNavigator per scope that installs
            // this module.
            flowModule.bind(Navigator.class).to(AuthPhoneInputNavigator.class).singleton();
            Module useCaseModule = new AuthPhoneUseCaseModule();
            // PostLoginEffectorBindings receives the use-case module itself, so whatever it
            // configures travels in the same module as the use-case binding.
            PostLoginEffectorBindings.INSTANCE.configure(useCaseModule);
            // The use-case interface maps to a single AuthPhoneLoginUseCaseImpl per installing
            // scope; AuthPhoneConfirmPhoneViewModel__Factory requests this interface.
            useCaseModule.bind(AuthPhoneLoginUseCase.class).to(AuthPhoneLoginUseCaseImpl.class).singleton();
            flowConfig = new Companion(
                    "auth_phone_input_flow",
                    CollectionsKt.listOf(new Module[]{flowModule, useCaseModule}),
                    Navigator.class
            );
        }

        public Companion(String name, List modules, Class navigatorClass) {
            super(name, modules, navigatorClass);
        }
    }

    /**
     * Implicitly static final alias, and reading it runs Companion's static block.
     */
    Companion config = Companion.flowConfig;
}
