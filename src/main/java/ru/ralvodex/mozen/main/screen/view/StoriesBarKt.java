/*
 * Holds a view id generated once, when the class is first initialized.
 */
package ru.ralvodex.mozen.main.screen.view;

import android.view.View;

public abstract class StoriesBarKt {
   public static final int storiesBarViewId = View.generateViewId();
}
