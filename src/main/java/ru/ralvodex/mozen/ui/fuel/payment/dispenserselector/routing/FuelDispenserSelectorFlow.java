/*
 * Defines the dispenser selector flow's events and the navigator that handles them. It also
 * provides a shared config that registers this flow's Toothpick module under a fixed scope name.
 * The three events are stateless and each is exposed as a single shared instance. The module binds
 * the Navigator interface to FuelDispenserSelectorFlowNavigator as a singleton, so within the
 * flow's scope every request for the navigator returns one object.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorResult;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.routing.di.FuelDispenserSelectorFlowModule;

import toothpick.config.Module;

public interface FuelDispenserSelectorFlow {
    abstract class Event {
        public static final class PaymentConstraintsRequested extends Event {
            public static final PaymentConstraintsRequested instance = new PaymentConstraintsRequested();
        }

        public static final class FuelDispenserSelected extends Event {
            public static final FuelDispenserSelected instance = new FuelDispenserSelected();
        }

        public static final class FuelCardTopUpRequested extends Event {
            public static final FuelCardTopUpRequested instance = new FuelCardTopUpRequested();
        }
    }

    interface Navigator extends ScreenNavigator<Event, Unit, NavigatorResult<? extends Unit>> {}

    /**
     * Interface fields are implicitly static and final, so config is the same Companion object for
     * every caller.
     */
    Companion config = Companion.instance;

    /**
     * Bundles the scope name, modules and navigator class that NavigatorConfig needs to open this
     * flow.
     */
    final class Companion extends NavigatorConfig<Navigator> {
        public static final Companion instance;

        public Companion(String scopeName, List<? extends Module> modules, Class<Navigator> navigatorClass) {
            super(scopeName, modules, navigatorClass);
        }

        static {
            // The binding must be registered before the module goes into the config, because the
            // static block runs once when the class first loads.
            Module module = new FuelDispenserSelectorFlowModule();
            module.bind(Navigator.class).to(FuelDispenserSelectorFlowNavigator.class).singleton();
            // The scope name is the key for this flow's scope, so it must not clash with another
            // flow's config.
            instance = new Companion("fuel_dispenser_selector_flow", CollectionsKt.listOf(module), Navigator.class);
        }
    }
}
