/*
 * Holds one onboarding page's drawable resource id and its caption text.
 */
package ru.ralvodex.mozen.auth.onboarding.entity

import androidx.annotation.DrawableRes

data class OnboardingPageUM(
  @DrawableRes val imageRes: Int,
  val text: String
)
