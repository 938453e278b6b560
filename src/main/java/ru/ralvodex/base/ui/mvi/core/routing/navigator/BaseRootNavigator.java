package ru.ralvodex.base.ui.mvi.core.routing.navigator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import toothpick.Scope;

/**
 * Root navigator whose finish delegates to a command chosen from the result.
 */
public abstract class BaseRootNavigator<Event, Params, Result> extends BaseNavigator<Event, Result> {

    // Maps a result to the command that is run when the flow finishes
    public Function1 commandProvider;

    /**
     * Does nothing when no commandProvider is set or when it maps the result to null. Otherwise
     * the command runs synchronously.
     */
    @Override
    public final void finish(Object result) {
        // Read into a local once so the null check and the invoke use the same reference.
        Function1 commandProvider = this.commandProvider;
        if (commandProvider != null) {
            Function0 command = (Function0) commandProvider.invoke(result);
            if (command != null) {
                command.invoke();
            }
        }
    }

    /**
     * Never reached: finish above runs the command instead of handing the result on.
     */
    @Override
    public final void handleFinish(Object result) {
    }

    public BaseRootNavigator(Scope scope, CoroutineScope parentCoroutineScope) {
        super(scope, parentCoroutineScope);
    }
}
