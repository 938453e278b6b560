/*
 * Builds the cashback notice screen as a frame holding a toolbar and, beneath it, a rounded white
 * vertical panel with a gift image, a title, a message and a button. The whole view tree is
 * created while root is initialized during construction, so ctx and viewModel are already assigned
 * when the builder runs. The button's click is passed to the view model.
 */
package ru.ralvodex.mozen.ui.fuel.payment.cashback.screen

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.horizontalMargin
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class FuelCashbackControllerUi(
    @ForegroundActivityContext
    override val ctx: Context,

    val viewModel: FuelCashbackViewModel
) : Ui {
    override val root = frameLayout {
        add(ctx.view(::MozenToolbar), lParams(width = matchParent, height = wrapContent))

        add(verticalLayout {
            setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)

            // With weight 1, the image takes the height left in the panel after the texts and
            // button. It grows or shrinks with the screen, and FIT_CENTER keeps its aspect ratio.
            add(ctx.imageView {
                setImageResource(R.drawable.img_gift_large)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }, lParams(width = matchParent, height = wrapContent, weight = 1f) {
                topMargin = dip(32)
                horizontalMargin = dip(24)
            })

            add(ctx.textView {
                applyStyleOption9()
                setPrimaryTextColor()
                gravity = Gravity.CENTER
                text = "Возвращаем кешбэк"
            }, lParams(width = matchParent, height = wrapContent) {
                topMargin = dip(16)
                horizontalMargin = dip(24)
            })

            add(ctx.textView {
                applyStyleOption7()
                setPrimaryTextColor()
                gravity = Gravity.CENTER
                text = "В течение суток возвращаем кешбэк за покупку топлива.\nБольше топлива за те же деньги!"
            }, lParams(width = matchParent, height = wrapContent) {
                topMargin = dip(8)
                horizontalMargin = dip(24)
            })

            // A click only asks the view model to mark the cashback as read. Nothing here closes
            // the screen or navigates.
            add(ctx.view(::MozenButton) {
                text = "Круто!"
                setOnClickListener {
                    viewModel.cashbackRead()
                }
            }, lParams(width = matchParent, height = wrapContent) {
                topMargin = dip(24)
                bottomMargin = dip(24)
            })

        }, lParams(width = matchParent, height = matchParent) {
            // A FrameLayout stacks its children from the top instead of placing them one after
            // another, so this 56dp margin is what keeps the panel from covering the toolbar.
            topMargin = dip(56)
        })

    }
}
