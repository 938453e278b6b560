/*
 * First step of the chain: withParams pairs the held navigator with the given params in an
 * InitialCommandStepImpl.
 */
package ru.ralvodex.base.ui.mvi.core.routing.navigator;

public final class ParamsStepImpl<Event, Params, Result> {

    public final ScreenNavigator navigator;

    public ParamsStepImpl(ScreenNavigator navigator) {
        this.navigator = navigator;
    }

    public final InitialCommandStepImpl<Event, Params, Result> withParams(Object params) {
        return new InitialCommandStepImpl<>(navigator, params);
    }
}
