/*
 * A ShimmerFrameLayout subclass that passes context, attributes and style attribute straight to
 * its parent's three-argument constructor.
 */
package ru.ralvodex.mozen.main.screen.view;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ServiceCardShimmer extends ShimmerFrameLayout {
   public ServiceCardShimmer(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
