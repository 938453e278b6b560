/*
 * Builds the pistol-warning screen in code with the Splitties DSL: a toolbar with a close icon
 * sits above a rounded sheet holding a title, a tappable rules card, an acknowledgement switch and
 * a continue button. Only the switch enables the button. Pressing the button saves consent through
 * the view model and asks the navigator to finish. The close icon finishes without saving consent.
 */
package ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing.FuelPistolWarningFlow

import splitties.dimensions.dip
import splitties.views.backgroundResource
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class FuelPistolWarningControllerUi(
    @ForegroundActivityContext override val ctx: Context,
    private val viewModel: FuelPistolWarningViewModel
) : Ui {

    /**
     * Declared before root because root's initializer adds this button. Kotlin runs property
     * initializers in declaration order, so placing it after root would hand a null view to add.
     * The button starts disabled until the switch is checked.
     */
    private val continueButton = view({ MozenButton(it) }) {
        text = "Продолжить"
        isEnabled = false
        setOnClickListener {
            // Consent is saved in the view model's coroutine, and finishing does not wait for it.
            viewModel.warningAccepted()
            //prevent double click
            this.isEnabled = false
            viewModel.navigator.handleEvent(
                FuelPistolWarningFlow.Event.FinishRequested.instance
            )
        }
    }

    /**
     * The whole tree sits in a NestedScrollView with fillViewport. On tall screens the sheet fills
     * the height and the weighted spacer pushes the button to the bottom, while short screens
     * scroll instead.
     */
    override val root: View = frameLayout {
        add(view({ MozenToolbar(it, null) }) {
            setBackIcon(R.drawable.ic_close_24dp)
            // Closing sends the same finish event as the continue button, but never calls
            // warningAccepted.
            setOnBackClick {
                viewModel.navigator.handleEvent(
                    FuelPistolWarningFlow.Event.FinishRequested.instance
                )
            }
        }, lParams(width = matchParent, height = wrapContent))
        add(verticalLayout {
            backgroundResource = R.drawable.bg_white_primary_rounded_top_16dp

            add(textView {
                this.applyStyleOption5()
                setPrimaryTextColor()
                gravity = Gravity.CENTER
                text = "Как заправляться через Tankly"
            }, lParams(matchParent, dip(48)) {
                topMargin = dip(16)
                leftMargin = dip(16)
                rightMargin = dip(16)
            })
            // Tapping anywhere on this card opens the rules, including the last link-styled label,
            // which has no listener of its own. The card is wrapped in its own scroll view, so the
            // layout params below apply to the wrapper.
            add(verticalLayout {
                setPaddingRelative(dip(20), dip(16), dip(20), dip(16))

                backgroundResource = R.drawable.bg_primary_rounded_16dp

                postInitView()

                setOnClickListener { viewModel.openRules() }
            }.wrapInNestedScrollView { isFillViewport = true }, lParams(matchParent, wrapContent) {
                leftMargin = dip(24)
                rightMargin = dip(24)
                topMargin = dip(8)
            })
            // Unchecking disables the button again, so the button's enabled state always follows
            // the switch.
            add(view(::SwitchCompat) {
                text = "Я знаком с правилами"
                isChecked = false
                setOnCheckedChangeListener { _, checked ->
                    continueButton.isEnabled = checked
                }
            }, lParams(matchParent, dip(56)) {
                leftMargin = dip(40)
                rightMargin = dip(40)
                bottomMargin = dip(16)
            })
            // flexible spacer pushing the button to the bottom
            add(view(::View), lParams(0, 0, weight = 1f))
            add(continueButton, lParams(matchParent, wrapContent) {
                bottomMargin = dip(24)
            })
        }, lParams(matchParent, matchParent) {
            // Leaves 56dp at the top of the frame for the toolbar. The sheet is added later and is
            // drawn above the toolbar, so without this margin it would cover it.
            topMargin = dip(56)
        })
    }.wrapInNestedScrollView { isFillViewport = true }

    /**
     * Fills the rules card with the icon, heading, body and link label. It runs inside the card's
     * builder, so lParams here produce LinearLayout params for the card.
     */
    private fun LinearLayout.postInitView() {
        add(imageView {
            backgroundResource = R.drawable.img_pistol_warning
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }, lParams(height = dip(48), width = wrapContent) {
            bottomMargin = dip(8)
        })
        add(textView {
            this.applyStyleOption9()
            setPrimaryTextColor()
            text = "Попросите не снимать пистолет"
        }, lParams(width = matchParent))
        add(textView {
            this.applyStyleOption7()
            setPrimaryTextColor()
            // Non-breaking spaces keep the first words together on one line.
            text = "Вы\u00A0не\u00A0сможете заправиться через приложение, если заправщик снимет пистолет раньше времени."
        }, lParams(width = matchParent) {
            topMargin = dip(8)
        })
        add(textView {
            this.applyStyleOption9()
            setAccentTextColor()
            gravity = Gravity.CENTER
            text = "Читать полностью"
        }, lParams(matchParent, dip(56)) {
            topMargin = dip(8)
        })
    }
}
