/*
 * Builds a Material bottom sheet for picking a fuel service: a drag thumb, a title, a subtitle and
 * one selectable row whose click goes to MainViewModel.onBenzuberClick. Every view is created and
 * placed in a ContourLayout during construction, and init sets that layout as the sheet's content.
 * After that, show and dismiss only toggle the ready dialog. The class holds no selection state;
 * the view model receives the choice.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.contour.ContourLayout

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.main.screen.MainViewModel
import ru.ralvodex.mozen.ui.core.epoxy.IconTextItemView
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor

import splitties.views.dsl.core.textView

class FuelServiceSelectionDialog(
    private val viewModel: MainViewModel,
    context: Context
) {
    private val bottomSheet = BottomSheetDialog(context)

    /**
     * A plain View that only draws the handle drawable; it takes its 32 by 4 dip size from the
     * constraints below.
     */
    private val bottomSheetThumb = android.view.View(context).apply { setBackgroundResource(R.drawable.ic_bottom_sheet_thumb) }

    private val titleView = context.textView {
        applyStyleOption5()
        setPrimaryTextColor()
        text = "Выберите сервис заправки"
    }

    private val subtitleView = context.textView {
        applyStyleOption12()
        setPrimaryTextColor()
        text = "Выберите как будете заправляться"
    }

    private val benzuberItem = IconTextItemView(context).apply {
        setTitle("Бензубер")
        setIconLeft(R.drawable.img_benzuber_logo_24dp)
        setIconRight(R.drawable.img_radio_button)
        setIconRightTint(R.color.ui_technical)
        setTitleColor(R.color.text_primary)
        clickListener = { viewModel.onBenzuberClick() }
    }

    // Built but not placed in the layout below
    private val gpnItem = IconTextItemView(context).apply {
        setTitle("Топливная карта")
        setIconLeft(R.drawable.img_fuelcard_24dp)
        setIconRight(R.drawable.img_radio_button)
        setIconRightTint(R.color.ui_technical)
        setTitleColor(R.color.text_primary)
        clickListener = { viewModel.javaClass }
    }

    /**
     * Views stack vertically: the title sits 24 dip from the top, the subtitle 4 dip under the
     * title, and the row 8 dip under the subtitle, so moving one shifts everything below it.
     */
    private val content: ContourLayout = ContourLayout(context).apply {

        bottomSheetThumb.layoutBy(
            centerHorizontallyTo { parent.centerX() }.widthOf { 32.xdip },
            topTo { parent.top() + 12.ydip }.heightOf { 4.ydip }
        )

        titleView.layoutBy(
            leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
            topTo { parent.top() + 24.ydip }
        )

        subtitleView.layoutBy(
            leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
            topTo { titleView.bottom() + 4.ydip }
        )

        benzuberItem.layoutBy(
            leftTo { parent.left() }.rightTo { parent.right() },
            topTo { subtitleView.bottom() + 8.ydip }
        )

        // The content height ends 16 dip under the row, so it follows the text heights above it.
        contourHeightOf { benzuberItem.bottom() + 16.ydip }
    }


    /**
     * Kotlin runs initializers in textual order, so this block must stay after the content
     * property or content would still be null here.
     */
    init {
        bottomSheet.setContentView(content, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        bottomSheet.setOnCancelListener {

        }
    }

    // Called by MainViewModel, which opens the sheet on the fuel card and closes it on a choice.
    fun show() = bottomSheet.show()

    fun dismiss() = bottomSheet.dismiss()
}
