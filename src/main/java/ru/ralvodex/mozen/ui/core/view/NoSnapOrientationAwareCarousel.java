/*
 * An OrientationAwareCarousel that reports no snap helper factory, so Epoxy's Carousel attaches no
 * snap helper and scrolling stops wherever it ends.
 */
package ru.ralvodex.mozen.ui.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.epoxy.Carousel;

/**
 * Our [OrientationAwareCarousel] with [SnapHelperFactory] disabled
 */
public class NoSnapOrientationAwareCarousel extends OrientationAwareCarousel {
    @Override
    public Carousel.SnapHelperFactory getSnapHelperFactory() {
        return null;
    }

    public NoSnapOrientationAwareCarousel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
