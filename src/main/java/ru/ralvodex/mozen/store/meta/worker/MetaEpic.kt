/*
 * Supplies one epic that sends device metadata to the API when an UpdateMeta action arrives,
 * converting every value to its string form first.
 */
package ru.ralvodex.mozen.store.meta.worker

import com.github.brarotia.meowflux.core.Action
import com.github.brarotia.meowflux.epic.EpicContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.meta.UpdateMetaNM
import ru.ralvodex.mozen.store.meta.state.MetaAction

fun createMetaEpics(api: AuthorizedApi): List<EpicContext.(Flow<Action>) -> Flow<Action>> {
  // transformLatest cancels a request still in flight when a newer UpdateMeta arrives; the block
  // never calls emit, so this epic dispatches no actions back.
  return listOf(
    { actions ->
      actions.filterIsInstance<MetaAction.UpdateMeta>().transformLatest { meta ->
        api.updateDeviceMeta(UpdateMetaNM(meta.meta.mapValues { it.value.toString() }))
      }
    }
  )
}
