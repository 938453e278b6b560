/*
 * Declares only a nested State enum of four lifecycle values and no methods.
 */
package ru.ralvodex.base.ui.mvi.core.util;

public interface AppState {

    enum State {
        Foreground,
        Background,
        Destroyed,
        Stopped
    }
}
