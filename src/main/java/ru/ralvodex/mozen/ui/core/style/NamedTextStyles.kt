/*
 * Maps many descriptive names onto a small set of shared TextStyle values applied with Paris's
 * style(), so several functions are exact aliases. For example, applyStyleOption4,
 * applyHeadlineStyle, applyHeadlineTextStyle and applyHeaderStyle all apply
 * montserratSemibold24_32. Retargeting one alias detaches it from its siblings, whereas changing a
 * TextStyle value changes every alias of it. Only the last three functions add a colour to the
 * style, and applyButtonTextColor sets a colour alone.
 */
package ru.ralvodex.mozen.ui.core.style

import android.widget.TextView
import com.airbnb.paris.extensions.style
import ru.ralvodex.mozen.R

// The named text styles the screens apply, written from their callers: each is one of the TextStyle
// styles (font, size and line height); the callers set the colour, except where the name says it.

fun TextView.applyStyleOption4() = style(TextStyle.montserratSemibold24_32)
/**
 * Option numbers do not follow size order. Option 5 is 18_28 and option 8 is 17_28.
 */
fun TextView.applyStyleOption5() = style(TextStyle.montserratSemibold18_28)
fun TextView.applyStyleOption7() = style(TextStyle.montserratRegular16_24)
fun TextView.applyStyleOption8() = style(TextStyle.montserratSemibold17_28)
fun TextView.applyStyleOption9() = style(TextStyle.montserratSemibold16_24)
fun TextView.applyStyleOption10() = style(TextStyle.montserratMedium16_24)
fun TextView.applyStyleOption11() = style(TextStyle.montserratSemibold14_18)
fun TextView.applyStyleOption12() = style(TextStyle.montserratRegular14_18)
fun TextView.applyStyleOption13() = style(TextStyle.montserratMedium12_16)
fun TextView.applyStyleOption14() = style(TextStyle.montserratRegular12_16)
fun TextView.applyStyleOption15() = style(TextStyle.montserratRegular12_18)

fun TextView.applyHeadlineStyle() = style(TextStyle.montserratSemibold24_32)
fun TextView.applyHeadlineTextStyle() = style(TextStyle.montserratSemibold24_32)
fun TextView.applyHeaderStyle() = style(TextStyle.montserratSemibold24_32)
/**
 * The only bold style at 24_32; every other function at that size is semibold.
 */
fun TextView.applyInputStyle() = style(TextStyle.montserratBold24_32)
fun TextView.applyTitleStyle() = style(TextStyle.montserratSemibold18_28)
fun TextView.applyTitleTextStyle() = style(TextStyle.montserratSemibold18_28)
fun TextView.applySubtitleStyle() = style(TextStyle.montserratSemibold18_28)
/**
 * Bold at 18_28, unlike the three semibold title aliases just above.
 */
fun TextView.applyAmountTextStyle() = style(TextStyle.montserratBold18_28)
fun TextView.applyToolbarTitleStyle() = style(TextStyle.montserratSemibold17_28)
fun TextView.applyBodyStyle() = style(TextStyle.montserratRegular16_24)
fun TextView.applyBaseTextStyle() = style(TextStyle.montserratRegular16_24)
fun TextView.applyRegularTextStyle() = style(TextStyle.montserratRegular16_24)
fun TextView.applyMessageTextStyle() = style(TextStyle.montserratRegular16_24)
fun TextView.applyValueStyle() = style(TextStyle.montserratMedium16_24)
fun TextView.applyActionTextStyle() = style(TextStyle.montserratSemibold16_24)
fun TextView.applyButtonStyle() = style(TextStyle.montserratSemibold16_24)
fun TextView.applyButtonTextStyle() = style(TextStyle.montserratSemibold16_24)
fun TextView.applyNoteTitleStyle() = style(TextStyle.montserratSemibold16_24)
fun TextView.applyBodyTextStyle() = style(TextStyle.montserratRegular14_18)
fun TextView.applyDescriptionTextStyle() = style(TextStyle.montserratRegular14_18)
fun TextView.applyNameTextStyle() = style(TextStyle.montserratRegular14_18)
fun TextView.applyNoteTextStyle() = style(TextStyle.montserratRegular14_18)
fun TextView.applyButtonLabelStyle() = style(TextStyle.montserratSemibold14_18)
fun TextView.applyLinkButtonStyle() = style(TextStyle.montserratSemibold14_18)
fun TextView.applyCaptionTextStyle() = style(TextStyle.montserratMedium12_16)
fun TextView.applyLabelStyle() = style(TextStyle.montserratMedium12_16)
fun TextView.applyCaptionStyle() = style(TextStyle.montserratRegular12_16)

/**
 * Another alias of montserratRegular14_18. The two below instead build their styles from dimen and
 * font resources through TextStyle.textStyle, so editing those resources changes them.
 */
fun TextView.text14Style() = style(TextStyle.montserratRegular14_18)
/**
 * The same size_14_sp and size_18_sp pair as text14Style, but with the medium font resource.
 */
fun TextView.text14_500Style() = style(TextStyle.textStyle(R.dimen.size_14_sp, R.dimen.size_18_sp, R.font.montserrat_medium))
/**
 * The only 15sp style here, paired with size_20_sp.
 */
fun TextView.text15Style() = style(TextStyle.textStyle(R.dimen.size_15_sp, R.dimen.size_20_sp, R.font.montserrat_regular))

/**
 * Touches only the colour, so the caller applies font and size separately.
 */
fun TextView.applyButtonTextColor() = setAccentTextColor()

/**
 * The colour is set after style(), so it holds even if the applied style carries its own text
 * colour.
 */
fun TextView.applyStyleGraphik28Charcoal() {
    style(TextStyle.montserratRegular14_18)
    setPrimaryTextColor()
}

fun TextView.applyStyleGraphik48Charcoal() {
    style(TextStyle.montserratSemibold24_32)
    setPrimaryTextColor()
}

fun TextView.applyStyleGraphik84Navy() {
    style(TextStyle.montserratBold40_58)
    // Unlike the other two, the colour comes straight from R.color.dark_blue through
    // context.getColor rather than a shared helper.
    setTextColor(context.getColor(R.color.dark_blue))
}
