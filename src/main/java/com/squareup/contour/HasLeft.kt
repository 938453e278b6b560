package com.squareup.contour

import com.squareup.contour.constraints.PositionConstraint
import com.squareup.contour.solvers.SimpleAxisSolver
import com.squareup.contour.utils.unwrapXIntLambda

interface HasLeft {

  // Binds the provider to the solver's max point with an exact size mode.
  fun rightTo(provider: LayoutContainer.() -> XInt): SimpleAxisSolver {
    // Only implementers that are SimpleAxisSolver work here; any other throws ClassCastException.
    val solver = this as SimpleAxisSolver
    val constraint: PositionConstraint = solver.p1
    // Mutates the solver's own constraint and returns the same solver, so calls chain.
    constraint.point = SimpleAxisSolver.Point.Max
    constraint.d = SizeMode.Exact
    constraint.e = unwrapXIntLambda(provider)
    return solver
  }
}
