package ru.ralvodex.base.ui.mvi.core.routing;

import kotlin.jvm.functions.Function0;

public interface Router<RouteType extends Route, RouteContextType> {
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
