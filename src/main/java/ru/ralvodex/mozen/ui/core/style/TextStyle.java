/*
 * Builds a fixed set of Paris text Styles once, when the enum class is initialized, and keeps them
 * in static fields for callers to apply to TextViews. Each Style is a text size, a line height and
 * a font resource. Most fields go through the textStyle helper. A few are assembled by hand with
 * the same three setters in the same order, and some hand-built results are thrown away. The enum
 * constants themselves are only names and are not linked to any of these Styles here.
 */
package ru.ralvodex.mozen.ui.core.style;

import android.widget.TextView;

import com.airbnb.paris.ExtendableStyleBuilder;
import com.airbnb.paris.extensions.TextViewStyleExtensionsKt;
import com.airbnb.paris.styles.Style;

import ru.ralvodex.mozen.R;

/**
 * Contains only common style names for elements from style guide.
 * Colors must be set manually, at the place of use.
 **/
public enum TextStyle {
    /**
     * Constants hold no data and are created before any static field below, since Java initializes
     * enum constants first.
     */
    Headline1,
    Headline2,
    Headline3,
    Headline4,
    Headline5,
    Subtitle1,
    Subtitle2,
    Body1,
    Body2,
    Body3,
    Body4,
    Body5,
    Caption1,
    Caption2,
    Caption3,
    Caption4,
    DialogTitle;

    /**
     * Companion has no members, so this instance carries no state.
     */
    public static final Companion Companion = new Companion();
    /**
     * Initializers written on the field run in text order, ahead of the static block. Each calls
     * textStyle, which reads no static state, so running it this early needs no setup. The two
     * numbers in a name match the text-size and line-height resources, here size_40_sp and
     * size_58_sp.
     */
    public static final Style montserratBold40_58 = textStyle(R.dimen.size_40_sp, R.dimen.size_58_sp, R.font.montserrat_bold);
    public static final Style montserratRegular40_58 = textStyle(R.dimen.size_40_sp, R.dimen.size_58_sp, R.font.montserrat_regular);
    public static final Style montserratRegular24_32 = textStyle(R.dimen.size_24_sp, R.dimen.size_32_sp, R.font.montserrat_regular);
    public static final Style montserratSemibold24_32 = textStyle(R.dimen.size_24_sp, R.dimen.size_32_sp, R.font.montserrat_semibold);
    public static final Style montserratBold24_32 = textStyle(R.dimen.size_24_sp, R.dimen.size_32_sp, R.font.montserrat_bold);
    public static final Style montserratSemibold18_28 = textStyle(R.dimen.size_18_sp, R.dimen.size_28_sp, R.font.montserrat_semibold);
    public static final Style montserratBold18_28 = textStyle(R.dimen.size_18_sp, R.dimen.size_28_sp, R.font.montserrat_bold);
    /**
     * These fields have no initializer. Being final, each must be assigned exactly once in the
     * static block, or the class does not compile.
     */
    public static final Style montserratRegular16_24;
    public static final Style montserratMedium16_24;
    public static final Style montserratSemibold16_24;
    public static final Style montserratRegular14_18;
    public static final Style montserratSemibold14_18;
    public static final Style montserratRegular12_18;
    public static final Style montserratMedium12_16;
    public static final Style montserratBold12_16;
    public static final Style montserratRegular10_16;
    public static final Style montserratRegular12_16;
    public static final Style montserratSemibold17_28;
    public static final Style robotoBold20_20;
    public static final Style robotoBold12_12;
    public static final Style robotoMedium12_14;
    public static final Style robotoRegular10_10;
    public static final Style robotoMedium16_14;
    public static final Style robotoLight10_14;
    public static final Style robotoMedium9_14;

    static {
        // Built, but the result is not stored
        ExtendableStyleBuilder builder = new ExtendableStyleBuilder<>();
        TextViewStyleExtensionsKt.textSizeRes(builder, R.dimen.size_15_sp);
        TextViewStyleExtensionsKt.lineHeightRes(builder, R.dimen.size_20_sp);
        TextViewStyleExtensionsKt.fontFamilyRes(builder, R.font.montserrat_bold);
        builder.build();
        // Built by hand with the Paris builder rather than textStyle; the setters set text size,
        // line height and font in that order before build() produces the Style.
        ExtendableStyleBuilder builder1 = new ExtendableStyleBuilder<>();
        TextViewStyleExtensionsKt.textSizeRes(builder1, R.dimen.size_16_sp);
        TextViewStyleExtensionsKt.lineHeightRes(builder1, R.dimen.size_24_sp);
        TextViewStyleExtensionsKt.fontFamilyRes(builder1, R.font.montserrat_regular);
        montserratRegular16_24 = builder1.build();
        montserratMedium16_24 = textStyle(R.dimen.size_16_sp, R.dimen.size_24_sp, R.font.montserrat_medium);
        montserratSemibold16_24 = textStyle(R.dimen.size_16_sp, R.dimen.size_24_sp, R.font.montserrat_semibold);
        montserratRegular14_18 = textStyle(R.dimen.size_14_sp, R.dimen.size_18_sp, R.font.montserrat_regular);
        montserratSemibold14_18 = textStyle(R.dimen.size_14_sp, R.dimen.size_18_sp, R.font.montserrat_semibold);
        // Built, but the result is not stored
        ExtendableStyleBuilder builder2 = new ExtendableStyleBuilder<>();
        TextViewStyleExtensionsKt.textSizeRes(builder2, R.dimen.size_16_sp);
        TextViewStyleExtensionsKt.lineHeightRes(builder2, R.dimen.size_18_sp);
        TextViewStyleExtensionsKt.fontFamilyRes(builder2, R.font.montserrat_regular);
        builder2.build();
        ExtendableStyleBuilder builder3 = new ExtendableStyleBuilder<>();
        TextViewStyleExtensionsKt.textSizeRes(builder3, R.dimen.size_12_sp);
        TextViewStyleExtensionsKt.lineHeightRes(builder3, R.dimen.size_18_sp);
        TextViewStyleExtensionsKt.fontFamilyRes(builder3, R.font.montserrat_regular);
        // Same three calls in the same order as textStyle, so this gives the same Style that
        // textStyle(size_12_sp, size_18_sp, montserrat_regular) would.
        montserratRegular12_18 = builder3.build();
        montserratMedium12_16 = textStyle(R.dimen.size_12_sp, R.dimen.size_16_sp, R.font.montserrat_medium);
        montserratBold12_16 = textStyle(R.dimen.size_12_sp, R.dimen.size_16_sp, R.font.montserrat_bold);
        montserratRegular10_16 = textStyle(R.dimen.size_10_sp, R.dimen.size_16_sp, R.font.montserrat_regular);
        // Built, but the result is not stored
        ExtendableStyleBuilder builder4 = new ExtendableStyleBuilder<>();
        TextViewStyleExtensionsKt.textSizeRes(builder4, R.dimen.size_20_sp);
        TextViewStyleExtensionsKt.lineHeightRes(builder4, R.dimen.size_18_sp);
        TextViewStyleExtensionsKt.fontFamilyRes(builder4, R.font.montserrat_bold);
        builder4.build();
        ExtendableStyleBuilder builder5 = new ExtendableStyleBuilder<>();
        TextViewStyleExtensionsKt.textSizeRes(builder5, R.dimen.size_12_sp);
        TextViewStyleExtensionsKt.lineHeightRes(builder5, R.dimen.size_16_sp);
        TextViewStyleExtensionsKt.fontFamilyRes(builder5, R.font.montserrat_regular);
        // Likewise gives the same Style as textStyle(size_12_sp, size_16_sp, montserrat_regular).
        montserratRegular12_16 = builder5.build();
        montserratSemibold17_28 = textStyle(R.dimen.size_17_sp, R.dimen.size_28_sp, R.font.montserrat_semibold);
        // Roboto styles follow the same naming: robotoBold20_20 passes size_20_sp for both text
        // size and line height.
        robotoBold20_20 = textStyle(R.dimen.size_20_sp, R.dimen.size_20_sp, R.font.roboto_bold);
        robotoBold12_12 = textStyle(R.dimen.size_12_sp, R.dimen.size_12_sp, R.font.roboto_bold);
        robotoMedium12_14 = textStyle(R.dimen.size_12_sp, R.dimen.size_14_sp, R.font.roboto_medium);
        robotoRegular10_10 = textStyle(R.dimen.size_10_sp, R.dimen.size_10_sp, R.font.roboto_regular);
        // Arguments keep the name's order, text size first: size_16_sp for text and size_14_sp for
        // line height.
        robotoMedium16_14 = textStyle(R.dimen.size_16_sp, R.dimen.size_14_sp, R.font.roboto_medium);
        robotoLight10_14 = textStyle(R.dimen.size_10_sp, R.dimen.size_14_sp, R.font.roboto_light);
        robotoMedium9_14 = textStyle(R.dimen.size_9_sp, R.dimen.size_14_sp, R.font.roboto_medium);
    }

    /**
     * Enum constructors are implicitly private, and this one sets nothing.
     */
    TextStyle() {
    }

    /** Text size, line height and font, each a resource, as one Paris style. */
    public static Style textStyle(int textSizeRes, int lineHeightRes, int fontRes) {
        // A fresh builder per call, so no two returned Styles share builder state.
        ExtendableStyleBuilder<TextView> builder = new ExtendableStyleBuilder<>();
        TextViewStyleExtensionsKt.textSizeRes(builder, textSizeRes);
        TextViewStyleExtensionsKt.lineHeightRes(builder, lineHeightRes);
        TextViewStyleExtensionsKt.fontFamilyRes(builder, fontRes);
        // build is called once per builder, and the builder is then dropped.
        return builder.build();
    }

    /**
     * Empty; the only instance created in this code is the Companion field above.
     */
    public static final class Companion {
    }
}
