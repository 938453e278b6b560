/*
 * Shows a bottom sheet dialog listing the fuel limits of the currently expanded balance. The
 * constructor builds the thumb, title and list inside a ContourLayout, sets that layout as the
 * dialog content, and then subscribes it to the view model's state flow. Each state update
 * filtered on park balances, limits and the expanded balance id replaces the list contents with
 * that balance's limits. Callers show and hide it through the public dialog.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.connect.diff as onEach
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.contour.ContourLayout
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.epoxy.EpoxyItemController
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.BenzuberTopUpViewModel
import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.BenzuberTopUpViewModel.State
import splitties.views.dsl.core.textView

class AvailableLimitsBottomSheet(
    private val viewModel : BenzuberTopUpViewModel,
    context: Context
) {

    val dialog: BottomSheetDialog = BottomSheetDialog(context)
    private val titleView: TextView = context.textView {
        applyStyleOption5()
        setPrimaryTextColor()
        text = """Доступные лимиты на заправку"""
    }
    /**
     * Receives the limit items in the state block and feeds them to limitsView, which is bound to
     * it just below.
     */
    private val controller = EpoxyItemController()
    private val limitsView: EpoxyRecyclerView = EpoxyRecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // block over scroll
        overScrollMode = View.OVER_SCROLL_NEVER
        // The list does not scroll on its own; its height comes from its preferred height, so
        // every row is laid out and the sheet sizes itself around them.
        isNestedScrollingEnabled = false
        setController(controller)
    }

    init {
        // bottom sheet thumb
        val thumbView = View(context).apply { setBackgroundResource(R.drawable.ic_bottom_sheet_thumb) }
        val bottomSheetView = ContourLayout(context).apply {
            thumbView.applyLayout(
                x = centerHorizontallyTo { parent.centerX() }.widthOf { 32.xdip },
                y = topTo { parent.top() + 12.ydip }.heightOf { 4.ydip }
            )
            // title view
            titleView.applyLayout(
                x = leftTo { parent.left() + 16.xdip }.rightTo { parent.right() - 16.xdip },
                y = topTo { parent.top() + 24.ydip }
            )
            // limits view
            limitsView.applyLayout(
                x = leftTo { parent.left() }.rightTo { parent.right() },
                y = topTo { titleView.bottom() + 24.ydip }.heightOf { limitsView.preferredHeight() }
            )
            // Sheet height is the list's bottom edge plus a 56 dip bottom margin, so it grows with
            // the number of limits.
            contourHeightOf { limitsView.bottom() + 56.ydip }
        }
        dialog.setContentView(bottomSheetView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ))
        dialog.setOnCancelListener { dialog.dismiss() }
        viewModel.stateFlow.observe(bottomSheetView) {
            onEach(
                State::parkBalances,
                State::limits,
                State::expandedBalanceId
            ) { state ->
                val selectedBalance = state.limits.find { it.first == state.expandedBalanceId }
                // limits holds pairs keyed by balance id; when no pair matches expandedBalanceId,
                // the empty list clears any rows shown before.
                controller.setData(selectedBalance?.second ?: listOf())
            }
        }
    }

}
