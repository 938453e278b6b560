/*
 * An empty Toothpick module for the operation history flow, with no bindings.
 */
package ru.ralvodex.mozen.operationhistory.routing.di;

import toothpick.config.Module;

public final class OperationHistoryFlowModule extends Module {
}
