package com.squareup.contour;

import com.squareup.contour.constraints.Constraint;
import com.squareup.contour.solvers.SimpleAxisSolver;
import com.squareup.contour.utils.XYIntUtilsKt$unwrapXIntLambda$1;

import kotlin.jvm.functions.Function1;

public abstract class HasXPositionWithoutWidth$DefaultImpls {
   /**
    * Mutates the solver's constraint in place, forcing Exact mode, and returns the same solver so
    * calls can chain.
    */
   public static SimpleAxisSolver a(SimpleAxisSolver solver, Function1 function) {
      SizeMode mode = SizeMode.Exact;
      Constraint constraint = solver.d;
      constraint.d = mode;
      constraint.e = new XYIntUtilsKt$unwrapXIntLambda$1(function);
      return solver;
   }
}
