package com.squareup.contour;

import com.squareup.contour.wrappers.ParentGeometry;

/**
 * The receiver of the layout lambdas: gives the geometry of the laid-out view's parent.
 */
public interface LayoutContainer {
   ParentGeometry getParent();
}
