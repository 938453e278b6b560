/*
 * Builds the available-limits popup in code and keeps its rows in step with
 * AvailableLimitsViewModel. root stacks a full-screen translucent layer under a bottom-aligned
 * panel that holds a fixed title and an EpoxyRecyclerView. The init block watches the view model's
 * state against root and feeds State.limits to the EpoxyItemController that the list renders.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.available_limits

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.epoxy.EpoxyItemController
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

/**
 * The popup of AvailableLimitsController, written from its callers (the controller and its
 * factory) after the sheet the balance selector shows (AvailableLimitsBottomSheet): a title and
 * the limit rows of the selected balance over the dimmed screen; a tap on the dimmed part closes it.
 */
class AvailableLimitsControllerUi(
    @ForegroundActivityContext override val ctx: Context,
    private val viewModel: AvailableLimitsViewModel
) : Ui {

    /**
     * Declared before root because Kotlin runs property initializers top to bottom, and the list
     * inside root calls setController with it.
     */
    private val controller = EpoxyItemController()

    override val root: View = FrameLayout(ctx).apply {
        addView(View(ctx).apply {
            // The ARGB literal is larger than Int.MAX_VALUE, so Kotlin types it as Long; toInt()
            // keeps its bits as the colour Int that setBackgroundColor takes.
            setBackgroundColor(0x99000000.toInt())
            setOnClickListener { viewModel.onBackPressed() }
        }, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // Makes the panel consume taps itself, so touches on its title or padding never reach
            // the dimmed layer beneath it and close the popup.
            isClickable = true
            setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)
            addView(textView {
                applyStyleOption5()
                setPrimaryTextColor()
                text = "Доступные лимиты на заправку"
                setPadding(dip(16), dip(24), dip(16), dip(24))
            })
            addView(EpoxyRecyclerView(ctx).apply {
                layoutManager = LinearLayoutManager(ctx)
                overScrollMode = View.OVER_SCROLL_NEVER
                setController(controller)
            }, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { bottomMargin = dip(56) })
        }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
    }

    init {
        viewModel.stateFlow.observe(root) {
            // diff calls setData for the first state and afterwards only when limits differs from
            // the previous state.
            diff(AvailableLimitsViewModel.State::limits) { controller.setData(it.limits) }
        }
    }
}
