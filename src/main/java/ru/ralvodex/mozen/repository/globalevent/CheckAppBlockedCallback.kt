package ru.ralvodex.mozen.repository.globalevent

import com.parse.ConfigCallback
import com.parse.ParseConfig
import com.parse.ParseException
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent

/**
 * Written from its caller: posts BlockApp when the fetched Parse config blocks the app (the keys
 * RemoteConfigImpl reads); a failed fetch changes nothing.
 */
internal class CheckAppBlockedCallback(private val source: GlobalEventSource) : ConfigCallback {
    override fun done(config: ParseConfig?, e: ParseException?) {
        if (config?.getBoolean("isAppBlocked") == true) {
            source.postEvent(GlobalNavigationEvent.BlockApp(config.getString("inactiveMessage")))
        }
    }
}
