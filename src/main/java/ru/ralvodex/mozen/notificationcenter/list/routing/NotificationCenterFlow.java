/*
 * Describes the notification center navigation flow as one shared NavigatorConfig instance. Its
 * static initializer builds a Toothpick module that binds the flow's Navigator interface to
 * NotificationCenterFlowNavigator as a singleton. It then passes that module, the scope name and
 * the Navigator type to NavigatorConfig.
 */
package ru.ralvodex.mozen.notificationcenter.list.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.notificationcenter.list.routing.di.NotificationCenterFlowModule;

import toothpick.config.Module;

public interface NotificationCenterFlow {
    /**
     * Interface fields are implicitly static and final, so this exposes the same
     * Companion.instance through the interface type.
     */
    Companion companion = Companion.instance;

    final class Companion extends NavigatorConfig<Navigator> {
        public static final Companion instance;

        static {
            Module module = new NotificationCenterFlowModule();
            // The singleton binding means every Navigator lookup in a scope that installs this
            // module gets one shared NotificationCenterFlowNavigator, including the one the list
            // view model factory requests.
            module.bind(Navigator.class).to(NotificationCenterFlowNavigator.class).singleton();

            instance = new Companion(
                    "notification_center_flow",
                    CollectionsKt.listOf(module),
                    Navigator.class
            );
        }

        public Companion(
                String scopeName,
                List modules,
                Class navigatorType
        ) {
            super(scopeName, modules, navigatorType);
        }
    }

    interface Navigator extends ScreenNavigator<Object, Unit, Unit> {
    }
}
