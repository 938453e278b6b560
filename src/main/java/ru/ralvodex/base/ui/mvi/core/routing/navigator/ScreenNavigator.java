package ru.ralvodex.base.ui.mvi.core.routing.navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ru.ralvodex.base.ui.mvi.core.routing.Route;
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext;

/**
 * A navigator that shows its flow's first screen on start and carries the Params and Result type
 * parameters.
 */
public interface ScreenNavigator<Event, Params, Result> extends Navigator<Event> {
    void start(
        Params params,
        Route customRoute,
        Function2<Route, RouteContext, Function0<Unit>> createInitialCommand,
        Function1<Object, Function0<Unit>> onFinish
    );

    void navigateBack();
}
