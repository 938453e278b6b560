/*
 * Marker interface with no members; Router bounds its RouteType parameter by it.
 */
package ru.ralvodex.base.ui.mvi.core.routing;

public interface Route {
}
