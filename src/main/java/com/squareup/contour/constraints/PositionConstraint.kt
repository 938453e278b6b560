/*
 * Pairs a target point on an axis with the function that computes its position, stored in
 * inherited e.
 */
package com.squareup.contour.constraints

import com.squareup.contour.LayoutContainer
import com.squareup.contour.solvers.SimpleAxisSolver

class PositionConstraint(
  internal var point: SimpleAxisSolver.Point,
  sizeFunction: ((LayoutContainer) -> Int)?
) : Constraint() {
  init {
    e = sizeFunction
  }
}
