/*
 * A text view with no behaviour of its own, built only through the context-and-attributes
 * constructor used for layout inflation.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class FuelPistolWarningView extends AppCompatTextView {

    public FuelPistolWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
