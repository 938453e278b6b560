/*
 * View model for the blocked-app screen. Its state is just the message taken from the injected
 * Params, and no code here changes that state after construction.
 */
package ru.ralvodex.mozen.ui.core.controller.blockapp

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.ui.core.controller.blockapp.entity.Params
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class BlockAppViewModel(
  coroutineScope: CoroutineScope,
  resourceReader: ResourceReader,
  params: Params,
  urlOpener: UrlOpener,
  remoteConfig: RemoteConfig
) : BaseViewModel<BlockAppViewModel.State>(
  coroutineScope,
  resourceReader,
  State(params.message)
) {
  /**
   * Back presses are handled here by doing nothing.
   */
  override fun onBackPressed() {}

  /**
   * Equality and hash depend on message only, so two states with the same text, or both null, are
   * equal.
   */
  class State(
    val message: String?
  ) {
    override fun toString(): String {
      return "State(message=$message)"
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is State) return false

      if (message != other.message) return false

      return true
    }

    override fun hashCode(): Int {
      return message?.hashCode() ?: 0
    }
  }
}
