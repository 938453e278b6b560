/*
 * Adds a view DSL builder that creates an AdvertisementView, runs the caller's init block, then
 * sets its placement.
 */
@file:JvmName("AdvertisementViewKt")

package ru.ralvodex.mozen.ui.core.advertisement

import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

fun Ui.advertisementView(
  placement: String = "withdrawsuccessed",
  init: AdvertisementView.() -> Unit = {}
): AdvertisementView {
  // Placement is assigned after init runs, so it overrides any placement set inside init.
  return ctx.view(::AdvertisementView) { init() }.apply { this.placement = placement }
}
