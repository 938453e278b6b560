package ru.ralvodex.mozen.store.push.worker

import com.github.brarotia.meowflux.core.Action
import com.github.brarotia.meowflux.epic.Epic
import com.github.brarotia.meowflux.epic.typeOf

import kotlinx.coroutines.flow.transform

import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.push.UpdatePushTokenNM
import ru.ralvodex.mozen.store.push.state.PushAction

// Sends every new push token to the backend; emits no actions.
fun updateTokenEpic(api: AuthorizedApi): Epic = { actions ->
  actions
    .typeOf<PushAction.UpdateToken>()
    .transform<PushAction.UpdateToken, Action> { newToken ->
      api.updatePushToken(UpdatePushTokenNM(newToken.token))
    }
}
