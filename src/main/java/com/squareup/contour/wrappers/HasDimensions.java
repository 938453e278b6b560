/*
 * Empty interface with no methods, usable only as a type.
 */
package com.squareup.contour.wrappers;

public interface HasDimensions {
}
