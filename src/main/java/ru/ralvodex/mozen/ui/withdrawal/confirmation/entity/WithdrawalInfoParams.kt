/*
 * Preformatted strings for the confirmation summary; a null requisite or phone hides that row.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation.entity

data class WithdrawalInfoParams(
  val fromBalance: String,
  val amountAndFee: String,
  val toRequisite: String?,
  val phoneNumber: String?,
  val fee: String,
  val amount: String
) {
  companion object {
    /**
     * toRequisite here is an empty string rather than null, so its row is still added.
     */
    val EMPTY = WithdrawalInfoParams("", "", "", null, "", "")
  }
}
