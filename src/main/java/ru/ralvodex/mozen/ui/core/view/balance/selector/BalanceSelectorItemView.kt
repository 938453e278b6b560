/*
 * Shows one balance choice as a rounded, elevated card with an optional tinted icon, a name, a
 * formatted available amount and its title. A details list inside the card is fed by an Epoxy
 * controller that the card owns. Both setWithDetails and setDetails set the info button's
 * visibility, so whichever of them runs last decides it. Clicks are optional and also switch the
 * ripple foreground.
 */
package ru.ralvodex.mozen.ui.core.view.balance.selector

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.card.MaterialCardView
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.base.ui.core.util.dpToPxFloat
import ru.ralvodex.base.ui.core.util.getColorStateList
import ru.ralvodex.base.ui.core.util.getSelectableItemBackgroundResId
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.databinding.WithdrawalBalanceSelectorItemViewBinding
import ru.ralvodex.mozen.ui.core.entity.EpoxyItem
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.epoxy.EpoxyItemController
import ru.ralvodex.mozen.ui.core.util.formatMoney

class BalanceSelectorItemView(
  context: Context
) : MaterialCardView(context,
  null,
  R.attr.materialCardViewStyle) {

  /**
   * Attached to the details list in init; setDetails later pushes items into it.
   */
  private val epoxyController = EpoxyItemController()
  val binding = WithdrawalBalanceSelectorItemViewBinding
    .inflate(LayoutInflater.from(context), this)

  init {
    elevation = context.dpToPxFloat(4)
    radius = context.dpToPxFloat(16)
    clipToPadding = false
    with(binding) {
      balanceSelectorDetails.setController(epoxyController)
    }
  }

  /**
   * The cast throws unless a parent has already given this view MarginLayoutParams, and a null
   * layoutParams throws as well.
   */
  fun applyMargins() {
    (layoutParams as MarginLayoutParams).apply {
      marginStart = context.dpToPx(16)
      marginEnd = context.dpToPx(16)
      topMargin = context.dpToPx(8)
      bottomMargin = context.dpToPx(8)
    }.let(this::setLayoutParams)
  }

  fun setIcon(iconRes: IconRes?) = with(binding.balanceSelectorParkTypeLogo) {
    // With no icon, resource id 0 is set.
    setImageResource(iconRes?.iconRes ?: 0)
    val iconTintColorList = iconRes?.iconTintColorRes?.let { context.getColorStateList(it) }
    imageTintList = iconTintColorList
    // Without a tint resource, the tint is cleared on the drawable as well as on the view.
    if (iconRes?.iconTintColorRes == null) {
      drawable?.setTintList(null)
    }
  }

  fun setName(name: CharSequence?) {
    binding.balanceSelectorParkName.text = name
  }

  fun setAvailableAmount(amount: Money?) {
    binding.balanceSelectorAvailableAmount.text = if (amount != null) {
      amount.formatMoney()
    } else null
  }

  fun setAvailableAmountTitle(title: CharSequence?) {
    binding.balanceSelectorAvailableAmountTitle.text = title
  }

  fun setWithDetails(withDetails: Boolean) {
    binding.balanceSelectorInfoButton.visibility = if (withDetails) VISIBLE else GONE
  }

  fun setDetails(details: List<EpoxyItem>?) {
    // A null list and an empty list both hide the details view and show the info button.
    val showDetailsView = !details.isNullOrEmpty()
    with(binding.balanceSelectorDetails) {
      visibility = if (showDetailsView) VISIBLE else GONE
    }
    with(binding.balanceSelectorInfoButton) {
      visibility = if (showDetailsView) GONE else VISIBLE
    }
    // For an empty list the controller keeps its old items, but the view is hidden.
    if (details != null && details.isNotEmpty()) {
      epoxyController.setData(details)
    }
  }

  fun setClickListener(onClick: (() -> Unit)?) {
    // A null listener clears both the touch feedback and the handler.
    if (onClick != null) {
      foreground = AppCompatResources.getDrawable(context, context.getSelectableItemBackgroundResId())
      setOnClickListener { onClick() }
    } else {
      foreground = null
      setOnClickListener(null)
    }
  }

}
