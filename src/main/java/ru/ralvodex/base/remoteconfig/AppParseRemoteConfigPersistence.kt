package ru.ralvodex.base.remoteconfig

import com.parse.ParseConfig
import okhttp3.OkHttpClient

class AppParseRemoteConfigPersistence constructor(
    httpClientBuilder: OkHttpClient.Builder
) : ParseRemoteConfigPersistence {
    /**
     * Starts null, so no Parse config exists until one is assigned; RemoteConfigImpl reads it.
     */
    var config: ParseConfig? = null
}
