/*
 * A full-screen translucent overlay that shows the selected balance's details and fades in or out
 * as the store's visibility flag changes. It puts a selector item view above the inflated layout
 * and fills it from the selected balance whenever the balance or withdrawal cap changes. Its OK
 * button sends false back through the props to close it.
 */
package ru.ralvodex.mozen.ui.core.view.balance.details

import android.animation.LayoutTransition
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.connect.diff as observeChanges
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.ui.core.util.activity
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.databinding.WithdrawalBalanceDetailsViewBinding
import ru.ralvodex.mozen.ui.core.view.balance.details.props.DispatchProps
import ru.ralvodex.mozen.ui.core.view.balance.details.props.StateProps
import ru.ralvodex.mozen.ui.core.view.balance.selector.BalanceSelectorItemView

class BalanceDetailsView
constructor(
  context: Context,
  flow: Flow<StateProps>,
  props: DispatchProps
) : LinearLayout(context) {
  private val selectorItemView = BalanceSelectorItemView(context)
  private val layoutTransition = LayoutTransition()
    .also {
      // CHANGING animates the content container's size when the details child is shown or hidden
      // below.
      it.enableTransitionType(LayoutTransition.CHANGING)
    }
  val binding = run {
    val layout = R.layout.withdrawal_balance_details_view
    LayoutInflater.from(context)
      .inflate(layout, this)
    WithdrawalBalanceDetailsViewBinding.bind(this)
  }

  init {
    // Stays hidden until the observed visibility flag turns true.
    visibility = View.GONE
    isFocusable = true
    // Being clickable makes the overlay take touches so they do not reach the views beneath it.
    isClickable = true
    orientation = LinearLayout.VERTICAL
    setBackgroundResource(R.color.translucent_black)
    // Index 0 places the selector item above the views inflated from the layout.
    addView(
      selectorItemView,
      0,
      LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
      )
    )
    selectorItemView.applyMargins()
    binding.balanceDetailsOk.setOnClickListener { props.updateBalanceDetailsVisibility(false) }

    flow.observe(this) {
      // Runs only when either field changes; a null balance leaves the previous contents in place.
      observeChanges(
        StateProps::selectedBalance,
        StateProps::maxWithdrawalAmount
      ) {
        val balance = it.selectedBalance

        if (balance != null) {
          selectorItemView.setName(balance.name)
          selectorItemView.setIcon(balance.iconRes)
          val maxWithdrawalAmount = it.maxWithdrawalAmount
          val titleRes =
            if (maxWithdrawalAmount == null) R.string.balance_selector_available_amount_title_balance
            else R.string.balance_selector_available_amount_title_max_withdrawal
          selectorItemView.setAvailableAmountTitle(context.getString(titleRes))
          // The cap wins when present: with a cap, the max-withdrawal title and the cap amount are
          // shown; with null, the balance title and the balance itself.
          selectorItemView.setAvailableAmount(maxWithdrawalAmount ?: balance.balance)
          selectorItemView.setDetails(balance.details)
        }
      }
      observeChanges(StateProps::isBalanceDetailsVisible) {
        if (it.isBalanceDetailsVisible) {
          activity.hideKeyboard()
          // Stays GONE and transparent until the fade starts; the details are shown only after the
          // fade ends, so the layout transition animates their expansion.
          isVisible = false
          alpha = 0f
          selectorItemView.binding.balanceSelectorDetails.isVisible = false
          selectorItemView.binding.balanceSelectorItemViewContent.layoutTransition =
            layoutTransition
          animate()
            .setDuration(300L)
            .alpha(1f)
            .withEndAction {
              selectorItemView.binding.balanceSelectorDetails.visibility = View.VISIBLE
            }
            .withStartAction { isVisible = true }
            .start()
        } else {
          activity.hideKeyboard()
          selectorItemView.binding.balanceSelectorItemViewContent.layoutTransition =
            layoutTransition
          // The details collapse first, then after a 300 ms delay the overlay fades for 300 ms and
          // ends GONE.
          selectorItemView.binding.balanceSelectorDetails.isVisible = false
          animate()
            .setDuration(300L)
            .setStartDelay(300L)
            .alpha(0f)
            .withEndAction { isVisible = false }
            .start()
        }
      }
    }
  }
}
