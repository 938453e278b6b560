/*
 * Declares the action that carries device metadata to the meta epic.
 */
package ru.ralvodex.mozen.store.meta.state

import com.github.brarotia.meowflux.core.Action

sealed class MetaAction : Action {
  data class UpdateMeta(val meta: Map<String, Any>) : Action
}
