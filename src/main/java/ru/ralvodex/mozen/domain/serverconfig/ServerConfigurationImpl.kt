/*
 * Chooses the active server configuration from an id stored in app preferences under the
 * ACTIVE_SERVER_CONFIG key, and writes the default server's id there when the key is absent. Both
 * methods block the calling thread while the preference is accessed on the IO dispatcher.
 * getActiveServer falls back to the default for a missing or unknown id, so it works with or
 * without initDefaults being called first.
 */
package ru.ralvodex.mozen.domain.serverconfig

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.mozen.domain.entity.serverconfig.ServerConfig
import ru.ralvodex.mozen.domain.serverconfig.ServerConfigurationImplKt.defaultServer
import ru.ralvodex.mozen.domain.serverconfig.ServerConfigurationImplKt.devServer
import ru.ralvodex.mozen.domain.serverconfig.ServerConfigurationImplKt.productionServer
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource

class ServerConfigurationImpl(
    private val preference: AppPreference,
    globalEventSource: GlobalEventSource
) : ServerConfiguration {
    override fun getActiveServer(): ServerConfig =
        runBlocking(Dispatchers.IO) {
            // The dev id is compared before the production id, so the dev config wins if the two
            // ever share an id.
            when (preference.readString("ACTIVE_SERVER_CONFIG")) {
                devServer.id -> devServer
                productionServer.id -> productionServer
                else -> defaultServer
            }
        }

    public override fun initDefaults(): Unit = runBlocking(Dispatchers.IO) {
        val configIdInPrefs = preference.readString("ACTIVE_SERVER_CONFIG")
        // Only a missing value is replaced; a stored id matching no known server is left as it is.
        if (configIdInPrefs == null) {
            preference.writeString("ACTIVE_SERVER_CONFIG", defaultServer.id)
        }
    }
}
