/*
 * Carries the display strings for the rows of the top-up confirmation summary.
 */
package ru.ralvodex.mozen.topup.ui.confirmation.entity

class TopupInfoParams(
  val tariffId: String?,
  val paymentMethod: String?,
  val amountAndFee: String,
  val toRequisite: String,
  val fee: String,
  val amount: String
) {

  companion object {
    /**
     * Every string is blank, so the section shows only the operation type row and the spacers.
     */
    val EMPTY = TopupInfoParams(null, null, "", "", "", "")
  }

}
