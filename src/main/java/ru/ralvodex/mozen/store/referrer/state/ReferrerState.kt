/*
 * Holds the referrer string and a reducer that overwrites it on each update action.
 */
package ru.ralvodex.mozen.store.referrer.state

import com.github.brarotia.meowflux.core.Reducer
import com.github.brarotia.meowflux.core.TypedReducer

data class ReferrerState(
  val referrer: String = ""
)

private val initialState = ReferrerState()

val referrerReducer: Reducer<ReferrerState> = TypedReducer(initialState) { state: ReferrerState, action: ReferrerAction ->
  when (action) {
    is ReferrerAction.UpdateReferrer -> {
      // Replaces the stored value outright, so an empty referrer clears it.
      state.copy(referrer = action.referrer)
    }
  }
}
