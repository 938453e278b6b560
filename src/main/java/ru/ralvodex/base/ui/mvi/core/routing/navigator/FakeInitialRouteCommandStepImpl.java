/*
 * A builder step that wraps a navigator and payload in an InitialCommandStepImpl when constructed.
 * From onFlowFinish it builds an OnFlowFinishStepImpl with a null third argument and the given
 * block.
 */
package ru.ralvodex.base.ui.mvi.core.routing.navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ru.ralvodex.base.ui.mvi.core.routing.Route;
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext;

public final class FakeInitialRouteCommandStepImpl<Event, Params, Result> {

    public final Object payload;
    public final InitialCommandStepImpl initialStep;

    public FakeInitialRouteCommandStepImpl(ScreenNavigator<Event, Params, Result> navigator, Object payload) {
        this.payload = payload;
        initialStep = new InitialCommandStepImpl<>(navigator, payload);
    }

    public final OnFlowFinishStepImpl<Event, Params, Result> onFlowFinish(
        Function2<Route, RouteContext, Function0<Unit>> block
    ) {
        InitialCommandStepImpl initialStep = this.initialStep;
        // Navigator and payload come from the inner step; its payload is the same reference as
        // this object's payload field.
        return new OnFlowFinishStepImpl<>(initialStep.navigator, initialStep.payload, null, block);
    }
}
