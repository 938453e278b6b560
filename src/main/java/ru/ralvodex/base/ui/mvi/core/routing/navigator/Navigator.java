package ru.ralvodex.base.ui.mvi.core.routing.navigator;

/**
 * Marker interface with no members; ScreenNavigator extends it.
 */
public interface Navigator<Event> {
}
