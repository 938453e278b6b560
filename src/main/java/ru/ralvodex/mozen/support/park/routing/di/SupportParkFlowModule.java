/*
 * Declares a Toothpick module with no bindings; SupportParkFlow adds the Navigator binding to it.
 */
package ru.ralvodex.mozen.support.park.routing.di;

public final class SupportParkFlowModule extends toothpick.config.Module {
    
    public SupportParkFlowModule() {
        super();
    }
}
