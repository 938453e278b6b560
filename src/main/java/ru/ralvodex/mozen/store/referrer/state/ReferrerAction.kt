/*
 * Declares the single referrer action, which supplies a new referrer string.
 */
package ru.ralvodex.mozen.store.referrer.state

import com.github.brarotia.meowflux.core.Action

sealed class ReferrerAction : Action {
  data class UpdateReferrer(val referrer: String) : ReferrerAction()
}
