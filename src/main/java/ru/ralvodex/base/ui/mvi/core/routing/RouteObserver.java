/*
 * Empty interface declaring no members, so implementing it adds no methods.
 */
package ru.ralvodex.base.ui.mvi.core.routing;

public interface RouteObserver {
}
