/*
 * AppCompatImageView subclass that adds only a single-argument Context constructor.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public final class UserLocationPermissionButton extends AppCompatImageView {

  public UserLocationPermissionButton(Context context) {
    super(context);
  }
}
