/*
 * Builds a money amount input row from an inflated layout, sending typed amounts out through
 * DispatchProps and redrawing itself from a flow of StateProps. Each diff block in the observer is
 * keyed on the StateProps fields it lists. The last block lists no fields. Validity from the state
 * is kept in lastAmountValid, so focus changes can recolor with the latest value. updateColors
 * derives the underline, title, limit message and currency colors from that validity, the field's
 * focus and whether the field is empty.
 */
package ru.ralvodex.mozen.ui.core.view.amountinput

import android.content.Context
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.ui.core.util.getThemeColor
import ru.ralvodex.base.ui.core.util.setTextIfChanged
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.databinding.WithdrawalAmountInputFieldViewBinding
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.getDigitsForMask
import ru.ralvodex.mozen.ui.core.util.installMoneyWatcher
import ru.ralvodex.mozen.ui.core.view.amountinput.props.DispatchProps
import ru.ralvodex.mozen.ui.core.view.amountinput.props.StateProps

class AmountInputFieldView(
  context: Context,
  changes: Flow<StateProps>,
  props: DispatchProps
) : ConstraintLayout(context) {
  /**
   * Stays null until setOnClick is called, so taps on the click zone before then do nothing.
   */
  private var onClick: (() -> Unit)? = null
  /**
   * Starts true, so focus changes before any state arrives use the normal colors. The state
   * observer overwrites it.
   */
  private var lastAmountValid = true

  val binding: WithdrawalAmountInputFieldViewBinding

  init {
    val views = LayoutInflater
      .from(context)
      .inflate(R.layout.withdrawal_amount_input_field_view, this, true)
    val binding = WithdrawalAmountInputFieldViewBinding.bind(views)
    this.binding = binding
    // Reads onClick when the tap happens, so a listener set later through setOnClick still takes
    // effect.
    binding.amountInputFieldClickZone.setOnClickListener { onClick?.invoke() }
    binding.amountInputFieldField.setOnFocusChangeListener { _, _ ->
      updateColors(lastAmountValid)
    }
    // Every amount parsed by the watcher, which is set up for RUB, goes straight to
    // props.updateAmount.
    binding.amountInputFieldField.installMoneyWatcher(Currency.RUB) { newValue -> props.updateAmount(newValue) }
    changes.observe(this) {
      diff(
        StateProps::limitMessage
      ) { props ->
        binding.amountInputFieldLimitMessage.apply {
          isVisible = props.limitMessage != null
          text = props.limitMessage
        }
      }
      diff(
        StateProps::maxWithdrawal
      ) { props ->
        binding.amountInputFieldWithdrawalAllButton.setOnClickListener { setAmount(props.maxWithdrawal) }
      }
      diff(
        StateProps::isEnabled,
        StateProps::maxWithdrawal
      ) { props ->
        binding.amountInputFieldWithdrawalAllButton.isVisible = props.isEnabled && props.maxWithdrawal != null
        binding.amountInputFieldField.isEnabled = props.isEnabled
      }
      diff(
        StateProps::numbersOnly
      ) { props ->
        binding.amountInputFieldField.keyListener = DigitsKeyListener.getInstance(getDigitsForMask(props.numbersOnly))
      }
      // Recolor on every state change, regardless of which fields changed
      diff { props ->
        lastAmountValid = props.isAmountValid
        updateColors(props.isAmountValid)
      }
    }
  }

  private val focusedLabelColor = context.getThemeColor(R.attr.colorOnSurfaceVariant)
  private val errorLabelColor = context.getThemeColor(R.attr.colorError)
  private val emptyTextColor = context.getThemeColor(R.attr.colorOnSurfaceVariant)
  private val filledTextColor = context.getThemeColor(R.attr.colorPrimary)
  private val dividerColor = context.getThemeColor(R.attr.dividerColor)
  private val focusedUnderlineColor = context.getThemeColor(R.attr.colorAccent)
  private val errorUnderlineColor = context.getThemeColor(R.attr.colorError)

  // When [focused] is false the underline, title and limit message take the error colors
  fun updateColors(focused: Boolean) {
    binding.amountInputFieldUnderline.setBackgroundColor(when {
      !focused -> errorUnderlineColor
      // A valid state uses the accent color while the field has focus and the divider color
      // otherwise.
      binding.amountInputFieldField.hasFocus() -> focusedUnderlineColor
      else -> dividerColor
    })
    // Currency color depends only on whether the field is blank, not on validity.
    binding.amountInputFieldCurrency.setTextColor(if (binding.amountInputFieldField.text.isNullOrBlank()) emptyTextColor else filledTextColor)
    binding.amountInputFieldTitle.setTextColor( if (!focused) errorLabelColor else focusedLabelColor)
    binding.amountInputFieldLimitMessage.setTextColor( if (!focused) errorLabelColor else focusedLabelColor)
  }

  fun setAmount(amount: Money?) {
    // A null amount becomes an empty string, which clears the field.
    binding.amountInputFieldField.setTextIfChanged(
      amount?.formatMoney()?.toString() ?: ""
    )
  }

  fun setOnClick(listener: () -> Unit) {
    // Replaces any earlier listener, so only the last one set is called.
    this.onClick = listener
  }

  companion object {
    const val ZERO = 0
  }
}
