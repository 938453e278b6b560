// Replacement for contour's lambda helpers (com.squareup.contour is not served), written from this
// app's callers (HasLeft, the $DefaultImpls classes, SimpleAxisSolver, ContourLayout): they turn a
// provider of an XInt or YInt into the plain Int function a Constraint resolves.
package com.squareup.contour.utils

import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.YInt

fun unwrapXIntLambda(lambda: LayoutContainer.() -> XInt): (LayoutContainer) -> Int = { lambda(it).value }

fun unwrapYIntLambda(lambda: LayoutContainer.() -> YInt): (LayoutContainer) -> Int = { lambda(it).value }
