/*
 * A text view whose label is set with setLabel and which stores a no-argument callback in the
 * public clickListener field.
 */
package ru.ralvodex.mozen.ui.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TipItemView extends AppCompatTextView {
    public static final int DEFAULT_INDEX = 0;
    public Function0<Unit> clickListener;

    public final void setLabel(CharSequence label) {
        setText(label);
    }

    public final void setClickListener(Function0<Unit> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The two-argument constructor, the form used when the view is inflated from XML.
     */
    public TipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
