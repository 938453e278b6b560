package ru.ralvodex.mozen.debugpanel.panel;

/**
 * Constants-only interface; implementers inherit DEFAULT_INSTRUMENT as a shared ID.
 */
public interface DebugInstruments {

    /**
     * Default debug panel instrument's ID.
     */
    int DEFAULT_INSTRUMENT = 0;
}
