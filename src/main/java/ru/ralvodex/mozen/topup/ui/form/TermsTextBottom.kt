/*
 * Raises a running bottom so it reaches at least the bottom edge of the terms text.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import kotlin.math.max

private class TermsTextBottom(
    private val layout: ContourLayout,
    private val controller: ParkTopUpFormControllerUi
) : (YInt) -> YInt {
    /**
     * Example: a current bottom of 300 and a terms bottom of 420 give 420, while 500 and 420 keep
     * 500.
     */
    override fun invoke(
        currentBottom: YInt
    ): YInt = YInt(max(currentBottom.value, with(layout) { controller.termsText.bottom().value }))
}
