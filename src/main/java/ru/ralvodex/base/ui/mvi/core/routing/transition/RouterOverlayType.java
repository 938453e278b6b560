/*
 * Two overlay kinds, None or Popup, with no behaviour attached to either.
 */
package ru.ralvodex.base.ui.mvi.core.routing.transition;

public enum RouterOverlayType {
    None,
    Popup
}
