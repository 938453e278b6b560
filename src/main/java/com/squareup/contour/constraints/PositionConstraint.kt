package com.squareup.contour.constraints

import android.view.View
import com.squareup.contour.solvers.SimpleAxisSolver

class PositionConstraint(
  internal var point: SimpleAxisSolver.Point,
  sizeFunction: ((View) -> Int)?
) : Constraint() {
  /**
   * A null sizeFunction leaves e null.
   */
  init {
    e = sizeFunction
  }
}
