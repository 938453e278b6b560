package ru.ralvodex.mozen.ui.core.databinding;

/**
 * Represents the Withdrawal Balance Details View Binding
 */
public final class WithdrawalBalanceDetailsViewBinding {
}
