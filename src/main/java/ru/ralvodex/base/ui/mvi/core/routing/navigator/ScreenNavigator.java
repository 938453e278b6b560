package ru.ralvodex.base.ui.mvi.core.routing.navigator;

/**
 * Adds no members beyond Navigator and carries the Params and Result type parameters.
 */
public interface ScreenNavigator<Event, Params, Result> extends Navigator<Event> {
}
