/*
 * Shows a static info block with a bank icon, a description to its right, and a payment systems
 * image and security text stacked under the description. Contour places each child against the
 * parent or an earlier sibling, and the block's height follows the last text.
 */
package ru.ralvodex.mozen.ui.gas.topup.form.view.alfapaymentsystems

import android.content.Context
import com.squareup.contour.ContourLayout
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.imageResource

class AlfaPaymentSystemsView(context: Context) : ContourLayout(context) {

    val bankIcon = imageView {
        imageResource = R.drawable.img_alpha_bank_32dp
    }

    val descriptionView = textView {
        setText(R.string.alfa_payment_systems_description)
        applyStyleOption12()
        setSecondaryTextColor()
    }

    val paymentSystemsIcon = imageView {
        imageResource = R.drawable.img_payment_systems
    }

    val securityView = textView {
        setText(R.string.alfa_payment_systems_security)
        applyStyleOption12()
        setSecondaryTextColor()
    }

    init {
        bankIcon.layoutBy(
                x = leftTo { parent.left() },
                y = topTo { parent.top() }
        )

        // Spans from 8dp right of the icon to the parent's right edge, so long text wraps within
        // that width.
        descriptionView.layoutBy(
                x = leftTo { bankIcon.right() + 8.xdip }
                        .rightTo { parent.right() },
                y = topTo { parent.top() }
        )

        // Lines up with the description's left edge, so the lower rows stay indented past the bank
        // icon.
        paymentSystemsIcon.layoutBy(
                x = leftTo { descriptionView.left() },
                y = topTo { descriptionView.bottom() + 8.ydip }
        )

        securityView.layoutBy(
                x = leftTo { descriptionView.left() }
                        .rightTo { parent.right() },
                y = topTo { paymentSystemsIcon.bottom() + 8.ydip }
        )

        // Height counts only the right-hand column plus 16dp of bottom space, and the bank icon's
        // height is not considered.
        heightOf { securityView.bottom() + 16.ydip }
    }
}
