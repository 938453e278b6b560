/*
 * Stateless action that hides a restricted-reason view with GONE, so it takes no layout space.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import android.view.View

import ru.ralvodex.mozen.ui.withdrawal.form.view.restrictedreason.RestrictedReason

private object HideRestrictedReason : (RestrictedReason) -> Unit {
  override fun invoke(view: RestrictedReason) {
    view.visibility = View.GONE
  }
}
