/*
 * Configures a NestedScrollView so its content stretches to fill the viewport.
 */
package ru.ralvodex.mozen.topup.ui.form

import androidx.core.widget.NestedScrollView

internal object ContentFillViewportLambda : (NestedScrollView) -> Unit {
  override fun invoke(view: NestedScrollView) {
    return view.setFillViewport(true)
  }
}
