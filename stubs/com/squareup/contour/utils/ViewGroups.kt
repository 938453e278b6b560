// Replacement for contour's children helper (com.squareup.contour is not served), written from its
// caller SizeConfigSmartLambdas: the child views of a ViewGroup, in drawing order.
package com.squareup.contour.utils

import android.view.View
import android.view.ViewGroup

fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }
