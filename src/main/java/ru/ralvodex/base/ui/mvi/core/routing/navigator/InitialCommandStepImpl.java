package ru.ralvodex.base.ui.mvi.core.routing.navigator;

/**
 * Holds the navigator and payload for a later step to read.
 */
public final class InitialCommandStepImpl<Event, Params, Result> {

    public final ScreenNavigator navigator;
    public final Object payload;

    public InitialCommandStepImpl(ScreenNavigator navigator, Object payload) {
        this.navigator = navigator;
        this.payload = payload;
    }
}
