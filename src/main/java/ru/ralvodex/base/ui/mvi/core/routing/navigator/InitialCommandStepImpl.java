/*
 * Holds the navigator and payload picked in an earlier step. initialCommand passes both on, with a
 * null third argument, into the OnFlowFinishStepImpl it returns.
 */
package ru.ralvodex.base.ui.mvi.core.routing.navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ru.ralvodex.base.ui.mvi.core.routing.Route;
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext;

public final class InitialCommandStepImpl<Event, Params, Result> {

    public final ScreenNavigator navigator;
    /**
     * Payload is either the params given to ParamsStepImpl.withParams or the payload passed to
     * FakeInitialRouteCommandStepImpl.
     */
    public final Object payload;

    public InitialCommandStepImpl(ScreenNavigator navigator, Object payload) {
        this.navigator = navigator;
        this.payload = payload;
    }

    /**
     * The block turns the flow's first route into the command that shows it.
     */
    public final OnFlowFinishStepImpl<Event, Params, Result> initialCommand(
        Function2<Route, RouteContext, Function0<Unit>> block
    ) {
        return new OnFlowFinishStepImpl<>(navigator, payload, null, block);
    }
}
