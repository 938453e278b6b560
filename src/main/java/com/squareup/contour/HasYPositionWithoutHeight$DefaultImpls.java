/*
 * Sets the solver's size constraint to exact mode, stores the function as wrapped by
 * unwrapYIntLambda, and returns the same solver so calls can chain.
 */
package com.squareup.contour;

import com.squareup.contour.constraints.Constraint;
import com.squareup.contour.solvers.SimpleAxisSolver;
import com.squareup.contour.utils.XYIntUtilsKt;

import kotlin.jvm.functions.Function1;

public abstract class HasYPositionWithoutHeight$DefaultImpls {
   public static SimpleAxisSolver a(SimpleAxisSolver solver, Function1 function) {
      SizeMode mode = SizeMode.Exact;
      Constraint constraint = solver.size;
      constraint.d = mode;
      constraint.e = XYIntUtilsKt.unwrapYIntLambda(function);
      return solver;
   }
}
