/*
 * Shows a park balance as a large amount, a two-column grid of balance-state items built by an
 * Epoxy controller, and action views below it. The action area is either one wide top-up button or
 * a pair of top-up and fill-car cards. Contour positions the views from the top down, each
 * anchored to the bottom of the view above it. bindProps chooses which action views are visible,
 * and the total height depends on that choice. Click listeners live in fields that are read only
 * when a click happens, so they can be set or replaced at any time after init.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.paris.extensions.style
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.getColorCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.applyButtonLabelStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.setLeftDrawableTint
import ru.ralvodex.mozen.ui.core.view.AmountView
import splitties.dimensions.dip
import splitties.views.dsl.core.textView

class ParkBalanceItemView(context: Context) : ContourLayout(context) {

    /**
     * Nullable, so a click does nothing until a listener is set; both the wide background and the
     * top-up card call this same listener.
     */
    private var topUpClickListener: (() -> Unit)? = null
    private var fillCarClickListener: (() -> Unit)? = null

    private val balanceView: AmountView
    private val balanceController: TypedEpoxyController<List<ParkBalanceUM.BalanceStateUM>>
    private val statesRecycler: EpoxyRecyclerView

    private val topUpBackground: View
    private val topUpLabel: TextView

    private val topUpCard: Card
    private val fillCarCard: Card

    init {
        balanceView = AmountView(context).apply {
            style(TextStyle.montserratBold40_58)
            setPrimaryInverseTextColor()
            gravity = Gravity.CENTER_HORIZONTAL
            pennyTextColor = context.getColorCompat(R.color.text_primary_inverse)
            pennyTextAppearance = R.style.TextAppearance_AppTheme_Headline3
        }
        // Models are rebuilt each time bindProps calls setData; ids come from list positions, so a
        // state's view is matched by its index rather than by its content.
        balanceController =
            object : TypedEpoxyController<List<ParkBalanceUM.BalanceStateUM>>() {
                override fun buildModels(data: List<ParkBalanceUM.BalanceStateUM>?) {
                    data?.forEachIndexed { index, item ->
                        if (item is ParkBalanceUM.BalanceStateUM.AccountStateItemUM) {
                            parkBalanceStateItem {
                                id(index.toLong())
                                icon(item.icon)
                                marginBottomDp(8)
                                // In the two-span grid, a count of 3 puts items 0 and 1 side by
                                // side and lets item 2 span the full row; with 4 items, every item
                                // takes half a row.
                                spanSizeOverride(BalanceStateSpanSizeOverride)
                                title(item.title)
                                description(item.description)
                            }
                        } else {
                            // Any other state type throws IllegalArgumentException, so callers may
                            // pass only account-state items.
                            require(false)
                        }
                    }
                }
            }
        statesRecycler = EpoxyRecyclerView(context).apply {
            setController(balanceController)
            // Two spans match the half-row width that BalanceStateSpanSizeOverride gives each
            // item.
            layoutManager = GridLayoutManager(context, 2)
        }
        // The whole rounded area is the click target; the label centred on it has no listener of
        // its own.
        topUpBackground = View(context).apply {
            setBackgroundResource(R.drawable.bg_on_surface_dark_secondary_rounded_8dp)
            setOnClickListener { topUpClickListener?.invoke() }
        }
        topUpLabel = textView {
            text = "Пополнить"
            applyButtonLabelStyle()
            setPrimaryInverseTextColor()
            compoundDrawablePadding = dip(8)
            setCompoundDrawableResources(R.drawable.ic_wallet_24dp)
            setLeftDrawableTint(R.color.white)
            gravity = Gravity.CENTER_VERTICAL
        }
        topUpCard = Card(context).apply {
            setIcon(R.drawable.img_card_with_plus_32dp)
            setCaption("Пополнить\nбаланс")
            setOnClickListener {
                topUpClickListener?.invoke()
            }
        }
        fillCarCard = Card(context).apply {
            setIcon(R.drawable.ic_fuel_service_32dp)
            setCaption("Заправить\nмашину")
            setOnClickListener {
                fillCarClickListener?.invoke()
            }
        }

        balanceView.layoutBy(
            matchParentX(dip(24), dip(24)),
            topTo { 16.ydip + parent.padding().top }
        )
        statesRecycler.layoutBy(
            matchParentX(dip(24), dip(24)),
            topTo { balanceView.bottom() + 8.ydip }
        )
        topUpBackground.layoutBy(
            matchParentX(dip(16), dip(16)),
            topTo { statesRecycler.bottom() + 8.ydip }.heightOf { 56.ydip }
        )
        topUpLabel.layoutBy(
            centerHorizontallyTo { topUpBackground.centerX() },
            centerVerticallyTo { topUpBackground.centerY() }
        )
        // The cards split the width at the parent's centre with a 4dp gap on each side. They share
        // their top with the wide button, and bindProps shows at most one of these two layouts.
        topUpCard.layoutBy(
            leftTo { 16.xdip + parent.padding().left }.rightTo { parent.centerX() - 4.xdip },
            topTo { statesRecycler.bottom() + 8.ydip }
        )
        fillCarCard.layoutBy(
            leftTo { 4.xdip + parent.centerX() }.rightTo { parent.right() - 16.xdip },
            topTo { statesRecycler.bottom() + 8.ydip }
        )
        // With the wide button, the height ends 24dp below it; otherwise it ends at the top-up
        // card's bottom, even when the cards are hidden as well.
        contourHeightOf {
            if (topUpLabel.isVisible) topUpBackground.bottom() + 24.ydip else topUpCard.bottom()
        }
    }

    fun setFillCarClickListener(listener: (() -> Unit)?) {
        this.fillCarClickListener = listener
    }

    fun setTopUpClickListener(listener: (() -> Unit)?) {
        this.topUpClickListener = listener
    }

    fun bindProps(props: Props) {
        // A null list and an empty list both hide the grid.
        val hasStates = props.states?.isNotEmpty() == true

        val fillCarButtonVisible = props.fillCarButtonVisible
        val topUpButtonVisible = props.topUpButtonVisible

        // Every action view needs topUpButtonVisible, so fillCarButtonVisible alone shows nothing.
        // The cards need both flags; the wide button needs top-up without fill-car.
        topUpLabel.isVisible = topUpButtonVisible && !fillCarButtonVisible
        topUpBackground.isVisible = topUpButtonVisible && !fillCarButtonVisible
        topUpCard.isVisible = topUpButtonVisible && fillCarButtonVisible
        fillCarCard.isVisible = topUpButtonVisible && fillCarButtonVisible

        statesRecycler.isVisible = hasStates
        // Null becomes an empty list, so the controller always receives a list and builds no
        // models for it.
        balanceController.setData(props.states ?: emptyList())
        balanceView.setMoneyValue(props.balance)
    }

    data class Props(
        val topUpButtonVisible: Boolean,
        val fillCarButtonVisible: Boolean,
        val states: List<ParkBalanceUM.BalanceStateUM>?,
        val balance: Money
    )

    companion object {
        const val ZERO = 0
    }
}
