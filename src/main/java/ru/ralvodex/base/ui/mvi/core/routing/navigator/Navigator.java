package ru.ralvodex.base.ui.mvi.core.routing.navigator;

/**
 * Takes the events of a flow and finishes it with a result; ScreenNavigator extends it.
 */
public interface Navigator<Event> {
    void handleEvent(Event event);

    void finish(Object result);
}
