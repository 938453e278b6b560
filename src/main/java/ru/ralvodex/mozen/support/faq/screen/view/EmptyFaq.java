/*
 * A LinearLayout subclass whose only constructor passes the context and attributes on to the
 * parent.
 */
package ru.ralvodex.mozen.support.faq.screen.view;

public final class EmptyFaq extends android.widget.LinearLayout {
    
    public EmptyFaq(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
