/*
 * A vertical panel that explains why a withdrawal is blocked, stacking a title, a description, a
 * blank spacer, a main action button and a second, phone-number button. Callers switch it between
 * two states with showNoCardError and showDefaultError. Each call resets the visibility and texts
 * of the shared views, so the state from the last call is what shows. The spacer and the main
 * button swap places depending on whether an action is available.
 */
package ru.ralvodex.mozen.ui.withdrawal.form.view.restrictedreason

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyBaseTextStyle
import ru.ralvodex.mozen.ui.core.style.applyDescriptionTextStyle
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.view.MozenButton
import splitties.dimensions.dip
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class RestrictedReason(ctx: Context) : LinearLayout(ctx) {

    val titleView: TextView = textView {
        applyBaseTextStyle()
        setSecondaryTextColor()
        gravity = Gravity.CENTER
    }

    val descriptionView: TextView = textView {
        applyDescriptionTextStyle()
        setSecondaryTextColor()
        gravity = Gravity.CENTER
    }

    /**
     * Plain View with no content, added at 48dp high, so it only adds empty space where the action
     * button would be.
     */
    val divider = view(::View)

    val withdrawButton: MozenButton = view(::MozenButton)

    /**
     * Starts hidden; only showNoCardError can make it visible.
     */
    val phoneButton: MozenButton = view(::MozenButton) {
        visibility = View.GONE
        text = "Вывести по номеру телефона"
    }

    init {
        orientation = LinearLayout.VERTICAL
        addView(titleView, lParams(width = matchParent) {
            leftMargin = dip(16)
            rightMargin = dip(16)
        })
        addView(descriptionView, lParams(width = matchParent) {
            topMargin = dip(8)
            leftMargin = dip(16)
            rightMargin = dip(16)
            bottomMargin = dip(16)
        })

        // Child order sets the vertical order: title, description, spacer, main button, phone
        // button.
        addView(divider, lParams(width = matchParent, height = dip(48)))

        addView(withdrawButton, lParams(width = matchParent) { bottomMargin = dip(24) })

        addView(phoneButton, lParams(width = matchParent) { bottomMargin = dip(24) })
    }

    /**
     * No-card state: hides the title and spacer and always shows the main button wired to
     * onCardClick. The phone button appears only when isShowPhoneButton is true.
     */
    fun showNoCardError(isShowPhoneButton: Boolean, onCardClick: () -> Unit, onPhoneClick: () -> Unit) {
        titleView.visibility = View.GONE
        descriptionView.visibility = View.VISIBLE
        withdrawButton.visibility = View.VISIBLE
        divider.visibility = View.GONE

        descriptionView.setText(R.string.withdrawal_error_no_card_description)
        withdrawButton.setText(R.string.withdrawal_error_no_card_button)
        withdrawButton.setOnClickListener { onCardClick.invoke() }
        phoneButton.visibility = if (isShowPhoneButton)
            View.VISIBLE
        else View.GONE

        // The listener is attached even when the button stays hidden, so it works if a later call
        // shows the button.
        phoneButton.setOnClickListener { onPhoneClick.invoke() }

    }

    fun showDefaultError(
        errorDescription: String,
        errorActionTitle: String?,
        onErrorAction: (() -> Unit)?
    ) {
        titleView.visibility = View.VISIBLE
        descriptionView.visibility = View.VISIBLE
        // The button needs both a title and a callback. For example, a non-null onErrorAction with
        // a null errorActionTitle gives a hidden button and a visible spacer.
        withdrawButton.visibility = if (onErrorAction == null || errorActionTitle == null)
            View.GONE
        else View.VISIBLE
        divider.visibility = if (onErrorAction == null || errorActionTitle == null)
            View.VISIBLE
        else View.GONE

        // The title is always the fixed default text; only the description and the button text
        // come from the caller.
        titleView.setText(R.string.withdrawal_error_default_title)
        descriptionView.setText(errorDescription)
        withdrawButton.text = errorActionTitle
        // When onErrorAction is null, the earlier listener stays attached, but the button is
        // hidden in that case.
        if (onErrorAction != null) withdrawButton.setOnClickListener { onErrorAction.invoke() }
    }

    companion object {
        const val defaultStyle = 0
    }

}
