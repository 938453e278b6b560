/*
 * Holds a view id generated once, when the class is first initialized.
 */
package ru.ralvodex.mozen.main.screen.view;

import android.view.View;

public abstract class ServicesCarouselKt {
   public static final int servicesCarouselViewId = View.generateViewId();
}
