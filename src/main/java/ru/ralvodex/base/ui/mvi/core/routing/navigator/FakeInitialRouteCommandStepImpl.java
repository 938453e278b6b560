package ru.ralvodex.base.ui.mvi.core.routing.navigator;

import kotlin.jvm.functions.Function3;

public final class FakeInitialRouteCommandStepImpl<Event, Params, Result> {

    public final Object payload;
    public final InitialCommandStepImpl initialStep;

    public FakeInitialRouteCommandStepImpl(ScreenNavigator navigator, Object payload) {
        this.payload = payload;
        initialStep = new InitialCommandStepImpl<>(navigator, payload);
    }

    /**
     * Builds the finish step from the wrapped initial step's navigator and payload, passing null
     * as the third argument.
     */
    public final OnFlowFinishStepImpl onFlowFinish(Function3 block) {
        InitialCommandStepImpl initialStep = this.initialStep;
        return new OnFlowFinishStepImpl<>(initialStep.navigator, initialStep.payload, null, block);
    }
}
