/*
 * Defines the action that carries a new push token to the epics.
 */
package ru.ralvodex.mozen.store.push.state

import com.github.brarotia.meowflux.core.Action

sealed class PushAction : Action {
  data class UpdateToken(
    val token: String
  ) : Action
}
