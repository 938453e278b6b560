/*
 * Screen arguments: the id of the park referral that the details screen loads.
 */
package ru.ralvodex.mozen.parkreferral.details.screen.entity

data class Params(
  val parkReferralId: String
)
