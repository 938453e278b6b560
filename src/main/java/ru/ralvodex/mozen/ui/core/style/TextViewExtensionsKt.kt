/*
 * Extension functions for TextView that set the text colour from app colour resources and apply
 * typography through the Paris style call. applyTextStyle maps each TextStyle case to a Montserrat
 * style object, either directly or through one of the named helpers below. The mapping decides
 * which size each case gets, not the helper names, and editing a helper changes every case routed
 * through it.
 */
package ru.ralvodex.mozen.ui.core.style

import android.widget.TextView
import com.airbnb.paris.extensions.style
import ru.ralvodex.mozen.R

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
 * The when is the expression body and has no else branch, so it must name every TextStyle case.
 * The function returns whatever the chosen style call returns.
 */
fun TextView.applyTextStyle(style: TextStyle) =
    when (style) {
        TextStyle.Headline1 -> this.style(TextStyle.montserratRegular40_58)
        TextStyle.Headline2 -> this.style(TextStyle.montserratBold40_58)
        TextStyle.Headline3 -> setHeadline1Style()
        TextStyle.Headline4 -> this.style(TextStyle.montserratSemibold24_32)
        // Headline5 and Headline2 are both bold but differ in size: Headline5 gets 24/32 through
        // setH2Style, while Headline2 gets 40/58.
        TextStyle.Headline5 -> setH2Style()
        TextStyle.DialogTitle -> setH3Style()
        TextStyle.Subtitle2 -> this.style(TextStyle.montserratBold18_28)
        TextStyle.Subtitle1 -> setText1Style()
        TextStyle.Body1 -> setText2Style()
        TextStyle.Body2 -> setText3Style()
        TextStyle.Body3 -> setText4Style()
        TextStyle.Body4 -> setBody1Style()
        TextStyle.Body5 -> setBody2Style()
        TextStyle.Caption1 -> setLabel1Style()
        TextStyle.Caption2 -> setLabel2Style()
        TextStyle.Caption3 -> setLabel3Style()
        TextStyle.Caption4 -> this.style(TextStyle.montserratRegular10_16)
    }

/**
 * Headline3 and Headline4 share size 24/32 but differ in weight: regular here, semibold for Headline4.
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
