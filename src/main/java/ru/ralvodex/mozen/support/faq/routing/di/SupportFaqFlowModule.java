/*
 * Declares a Toothpick module that binds nothing in its constructor.
 */
package ru.ralvodex.mozen.support.faq.routing.di;

public final class SupportFaqFlowModule extends toothpick.config.Module {
    
    public SupportFaqFlowModule() {
        super();
    }
}
