package com.squareup.contour;

/**
 * Declares no members here, so implementing it requires no methods.
 */
public interface LayoutContainer {
}
