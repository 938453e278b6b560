// Replacement for contour's error of the same name (com.squareup.contour is not served), written
// from its caller Constraint: thrown when a layout constraint needs its own value to resolve.
package com.squareup.contour.errors

class CircularReferenceDetected : RuntimeException("Circular reference detected between layout constraints")
