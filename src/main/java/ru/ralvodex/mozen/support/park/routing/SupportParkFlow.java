/*
 * Defines the support park navigation flow: a NavigatorConfig named support_park_flow, built once
 * in a static initializer from a SupportParkFlowModule in which Navigator is bound to
 * SupportParkNavigator as a singleton, along with the Navigator contract itself.
 */
package ru.ralvodex.mozen.support.park.routing;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig;
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator;
import ru.ralvodex.mozen.support.park.routing.di.SupportParkFlowModule;

public interface SupportParkFlow {
    
    /**
     * An interface field, implicitly static and final, that exposes the same Companion instance.
     */
    SupportParkFlow.Companion config = Companion.instance;
    
    public static final class Companion extends NavigatorConfig<Navigator> {
        public static final Companion instance;
        
        static {
            toothpick.config.Module module = new SupportParkFlowModule();
            module.bind(Navigator.class).to(SupportParkNavigator.class).singleton();
            instance = new Companion("support_park_flow", CollectionsKt.listOf(module), Navigator.class);
        }
        
        public Companion(String name, List modules, Class navigatorClass) {
            super(name, modules, navigatorClass);
        }
    }
    
    public static abstract interface Navigator extends ScreenNavigator<Object, Unit, Unit> {
    }
}
