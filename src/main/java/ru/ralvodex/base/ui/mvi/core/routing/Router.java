package ru.ralvodex.base.ui.mvi.core.routing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Every member returns a command: nothing moves until the command is invoked.
 */
public interface Router<RouteType extends Route, RouteContextType> {

    /**
     * Shows the route on top unless it is already the top screen; force shows it anyway.
     */
    Function0<Unit> navigate(RouteType route, RouteContextType routeContext, boolean force);

    default Function0<Unit> navigate(RouteType route, RouteContextType routeContext) {
        return navigate(route, routeContext, false);
    }

    Function0<Unit> push(RouteType route, RouteContextType routeContext);

    Function0<Unit> replace(RouteType route, RouteContextType routeContext);

    Function0<Unit> setRoot(RouteType route, RouteContextType routeContext);

    /**
     * Goes back to the screen of the route, closing every screen above it.
     */
    Function0<Unit> backTo(RouteType route);

    Function0<Unit> createBackCommand();

    abstract class DefaultImpls {
        /**
         * Always passes false as the third argument to navigate. The cast fails at runtime for any
         * Router that is not a ConductorAppRouter.
         */
        public static Function0 navigate(Router router, Route route, Object contextFactory) {
            return ((ConductorAppRouter) router).navigate(route, contextFactory, false);
        }
    }
}
