/*
 * Declares no members of its own; it is a type only.
 */
package com.squareup.contour.solvers;

public interface YAxisSolver {
}
