/*
 * Shows the user's balances in a swipeable pager and sends the user's choices back through the
 * dispatch props. Construction inflates the layout and wires the adapter, indicator decoration and
 * page listener into the pager. It then observes the state flow, and each `diff` block reruns only
 * when its own properties change. Page changes go through `onPageSelected`, which is rebuilt
 * whenever the balances change so it indexes the latest list.
 */
package ru.ralvodex.mozen.ui.core.view.balance.selector

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.diffIf
import com.github.brarotia.meowflux.connect.observe
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.ui.core.util.addItemChangeListener
import ru.ralvodex.base.ui.core.util.dpToPxFloat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.databinding.WithdrawalBalanceSelectorViewBinding
import ru.ralvodex.mozen.ui.core.view.RectPagerIndicatorDecoration
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM
import ru.ralvodex.mozen.ui.core.view.balance.selector.epoxy.BalanceSelectorEpoxyController
import ru.ralvodex.mozen.ui.core.view.balance.selector.props.DispatchProps
import ru.ralvodex.mozen.ui.core.view.balance.selector.props.StateProps

class BalanceSelectorView(
  context: Context,
  flow: Flow<StateProps>,
  props: DispatchProps
) : FrameLayout(context) {

  /**
   * Item clicks are forwarded to `onBalanceSelected`, which is read at click time; while it is
   * null, clicks do nothing.
   */
  private val controller =
    BalanceSelectorEpoxyController(onItemClick = { onBalanceSelected?.invoke(it) })
  val binding: WithdrawalBalanceSelectorViewBinding

  var onBalanceSelected: ((BalanceSelectorBalanceUM) -> Unit)? = null
  var onPageSelected: ((Int) -> Unit)? = null

  init {
    binding = WithdrawalBalanceSelectorViewBinding.inflate(LayoutInflater.from(context), this)

    binding.balanceSelectorPager.adapter = controller.adapter
    // Turning off clipping on padding and children lets pages draw outside the pager's padding, so
    // they are not cut off at its edges.
    binding.balanceSelectorPager.clipToPadding = false
    binding.balanceSelectorPager.clipChildren = false
    binding.balanceSelectorPager.offscreenPageLimit = 1

    val decoration = RectPagerIndicatorDecoration(context, RectPagerIndicatorDecoration.ACCENT_STYLE)
    binding.balanceSelectorPager.addItemDecoration(decoration)

    // Forwards page changes to the handler bound to the latest state
    val onPageSelectedCallback: (Int) -> Unit = {
      onPageSelected?.invoke(it)
    }

    // The listener is registered once but reads `onPageSelected` on each call, so later
    // reassignments take effect without registering it again.
    binding.balanceSelectorPager.addItemChangeListener(onPageSelectedCallback)

    flow.observe(this) {
      diff(
        StateProps::balances,
        StateProps::maxWithdrawalAmount,
        StateProps::withDetails,
      ) { state ->
        controller.setData(state.balances, state.maxWithdrawalAmount, state.withDetails)
        // The lambda captures this state's list, and `getOrNull` drops out-of-range positions; for
        // example, position 3 with two balances dispatches nothing.
        onPageSelected = init@{ position ->
          val balance = state.balances.getOrNull(position) ?: return@init
          props.updateSelectedBalance(balance)
        }
      }

      // This only blocks user swipes; the programmatic `setCurrentItem` below still moves the
      // pager.
      diff(StateProps::isEnabled) { state ->
        binding.balanceSelectorPager.isUserInputEnabled = state.isEnabled
      }

      // This runs only for states whose balance list is non-empty: the pager moves to the selected
      // balance (the first one when none is selected). The page transformer is then reapplied
      // with 8dp margin and 8dp offset, converted to pixels for the device density.
      diffIf(
        predicate = { _, state ->
          state.balances.isNotEmpty()
        },
        onChanged = { state ->
          post { binding.balanceSelectorPager.setCurrentItem(state.balances.indexOf(state.selectedBalance).coerceAtLeast(0), false) }
          binding.balanceSelectorPager.setPageTransformer(
            MarginPageTransformer(
              pageMarginPx = context.dpToPxFloat(8),
              offsetPx = context.dpToPxFloat(8)
            )
          )
        }
      )
    }
  }
}
