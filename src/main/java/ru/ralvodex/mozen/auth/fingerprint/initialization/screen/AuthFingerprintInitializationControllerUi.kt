/*
 * Builds the screen's view tree in code: a toolbar, title, description, illustration, a primary
 * button and a skip text, stacked in a ContourLayout. The two clickable views forward taps to the
 * view model's continueRequested and skipRequested.
 */
package ru.ralvodex.mozen.auth.fingerprint.initialization.screen

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.setSelectableBackgroundBorderless
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyActionTextStyle
import ru.ralvodex.mozen.ui.core.style.applyBodyTextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

class AuthFingerprintInitializationControllerUi(
    @ForegroundActivityContext override val ctx: Context,
    val viewModel: AuthFingerprintInitializationViewModel
) : Ui {
    val toolbar: MozenToolbar

    val titleView: TextView

    val descriptionView: TextView
    val button: MozenButton
    override val root: ContourLayout

    /**
     * Each view is created before root because root's block lays them out. The vals declared above
     * without initializers must each be assigned exactly once here.
     */
    init {
        toolbar = ctx.view(::MozenToolbar)
        titleView = ctx.view<TextView> {
            applyTitleTextStyle()
            setPrimaryInverseTextColor()
            gravity = Gravity.CENTER_HORIZONTAL
            text = "Вход по отпечатку"
        }
        descriptionView = ctx.view<TextView> {
            applyBodyTextStyle()
            setPrimaryInverseTextColor()
            gravity = Gravity.CENTER_HORIZONTAL
            text = "Включите вход по отпечатку,\nчтобы не вводить код доступа"
        }
        val imageView = ctx.view<ImageView> {
            setImageResource(R.drawable.img_initialize_fingerprint)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        button = ctx.view(::MozenButton) {
            text = "Установить"
            setOnClickListener { viewModel.continueRequested() }
        }
        val skipButton = ctx.view<TextView> {
            applyActionTextStyle()
            setPrimaryInverseTextColor()
            // Adds 16dp of horizontal padding while keeping the view's current top and bottom
            // padding, which widens the touch area of the borderless text.
            setPadding(dip(16), paddingTop, dip(16), paddingBottom)
            setSelectableBackgroundBorderless()
            gravity = Gravity.CENTER
            text = "Пропустить"
            setOnClickListener { viewModel.skipRequested() }
        }
        root = ctx.view(::ContourLayout) {
            toolbar.layoutBy(
                x = matchParentX(),
                y = topTo { parent.top() }
            )
            // The skip text is also anchored to the parent's top, right-aligned and fixed at 56dp
            // high, so it shares the top row with the full-width toolbar.
            skipButton.layoutBy(
                x = rightTo { parent.right() },
                y = topTo { parent.top() }.heightOf { YInt(56.dip) }
            )
            titleView.layoutBy(
                x = matchParentX(16.dip, 16.dip),
                y = topTo { toolbar.bottom() + 16.dip }
            )
            descriptionView.layoutBy(
                x = matchParentX(16.dip, 16.dip),
                y = topTo { titleView.bottom() + 8.dip }
            )
            // The image fills whatever height remains between the description and 24dp above the
            // button. For example, a description ending at 200dp and a button starting at 600dp
            // leave 376dp, and CENTER_INSIDE fits the drawable into that space without enlarging
            // it.
            imageView.layoutBy(
                x = matchParentX(),
                y = topTo { descriptionView.bottom() }
                    .bottomTo { button.top() - 24.dip }
            )
            button.layoutBy(
                x = matchParentX(),
                y = bottomTo { parent.bottom() - 16.dip }
            )
        }
    }
}
