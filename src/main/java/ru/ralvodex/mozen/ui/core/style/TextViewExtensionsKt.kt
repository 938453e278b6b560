package ru.ralvodex.mozen.ui.core.style

import android.widget.TextView
import com.airbnb.paris.extensions.style
import ru.ralvodex.mozen.R

/**
 * Colors are resolved through the view's context each call, so they follow that context's
 * configuration such as night mode.
 */
fun TextView.setAccentTextColor() {
    setTextColor(context.getColor(R.color.accent))
}

fun TextView.setPrimaryTextColor() {
    setTextColor(context.getColor(R.color.text_primary))
}

fun TextView.setPrimaryInverseTextColor() {
    setTextColor(context.getColor(R.color.text_primary_inverse))
}

fun TextView.setSecondaryTextColor() {
    setTextColor(context.getColor(R.color.text_secondary))
}

fun TextView.setTertiaryTextColor() {
    setTextColor(context.getColor(R.color.text_tetriary))
}

/**
 * Maps each TextStyle to a Paris style; the when is exhaustive, so adding an enum value fails to
 * compile until it is mapped here.
 */
fun TextView.applyTextStyle(style: TextStyle) =
    when (style) {
        // Style names encode font, weight, text size and line height, e.g. montserratRegular40_58
        // is regular weight, size 40, line height 58.
        TextStyle.DISPLAY -> this.style(TextStyle.montserratRegular40_58)
        TextStyle.DISPLAY_BOLD -> this.style(TextStyle.montserratBold40_58)
        TextStyle.HEADLINE_1 -> setHeadline1Style()
        TextStyle.H1 -> this.style(TextStyle.montserratSemibold24_32)
        TextStyle.H2 -> setH2Style()
        TextStyle.H3 -> setH3Style()
        TextStyle.H4 -> this.style(TextStyle.montserratBold18_28)
        TextStyle.TEXT_1 -> setText1Style()
        TextStyle.TEXT_2 -> setText2Style()
        TextStyle.TEXT_3 -> setText3Style()
        TextStyle.TEXT_4 -> setText4Style()
        TextStyle.BODY_1 -> setBody1Style()
        TextStyle.BODY_2 -> setBody2Style()
        TextStyle.LABEL_1 -> setLabel1Style()
        TextStyle.LABEL_2 -> setLabel2Style()
        TextStyle.LABEL_3 -> setLabel3Style()
        TextStyle.CAPTION -> this.style(TextStyle.montserratRegular10_16)
    }

/**
 * HEADLINE_1 and H1 share size 24/32 but differ in weight: regular here, semibold for H1.
 */
fun TextView.setHeadline1Style() = style(TextStyle.montserratRegular24_32)

fun TextView.setH2Style() = style(TextStyle.montserratBold24_32)

fun TextView.setH3Style() = style(TextStyle.montserratSemibold18_28)

fun TextView.setText1Style() = style(TextStyle.montserratSemibold17_28)

fun TextView.setText2Style() = style(TextStyle.montserratRegular16_24)

fun TextView.setText3Style() = style(TextStyle.montserratMedium16_24)

fun TextView.setText4Style() = style(TextStyle.montserratSemibold16_24)

fun TextView.setBody1Style() = style(TextStyle.montserratRegular14_18)

fun TextView.setBody2Style() = style(TextStyle.montserratSemibold14_18)

fun TextView.setLabel1Style() = style(TextStyle.montserratRegular12_18)

fun TextView.setLabel2Style() = style(TextStyle.montserratMedium12_16)

fun TextView.setLabel3Style() = style(TextStyle.montserratBold12_16)
