/*
 * Toothpick module subclass whose body declares no bindings.
 */
package ru.ralvodex.mozen.ui.withdrawal.routing.di;

public final class WithdrawalFlowModule extends toothpick.config.Module {
}
