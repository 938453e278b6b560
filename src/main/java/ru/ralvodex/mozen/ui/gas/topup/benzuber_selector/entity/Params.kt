package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.entity

/**
 * Whether the balance selector shows as a popup, copied from BenzuberTopUpBalanceSelectorKey.asPopup.
 */
data class Params(val showAsDialog: Boolean)
