/*
 * Reads app settings from two remote config persistences: the blocking state from a Parse config,
 * and park configs and feature flags as string values from firebaseConfig. Each call downcasts the
 * injected persistence to its App* type, so those concrete types are required. A park's config is
 * found under a key built from its id and decoded with a Moshi adapter made once. Absent, empty or
 * malformed JSON gives null. Flags are true only for the exact string "true".
 */
package ru.ralvodex.mozen.data.storage.firebase

import com.parse.ParseConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import java.io.IOException
import ru.ralvodex.base.remoteconfig.AppFirebaseRemoteConfigPersistence
import ru.ralvodex.base.remoteconfig.AppParseRemoteConfigPersistence
import ru.ralvodex.base.remoteconfig.ParseRemoteConfigPersistence
import ru.ralvodex.base.remoteconfig.RemoteConfigPersistence
import ru.ralvodex.mozen.data.storage.entities.AppBlockData
import ru.ralvodex.mozen.data.storage.entities.storage.ParkConfig
import timber.log.Timber

class RemoteConfigImpl(
    val firebaseConfig: RemoteConfigPersistence,
    private val parseConfig: ParseRemoteConfigPersistence,
    moshi: Moshi
) : RemoteConfig {

    /**
     * Casts on every read, throwing ClassCastException if parseConfig is another implementation.
     */
    val parseConfigPersistence: AppParseRemoteConfigPersistence
        get() = parseConfig as AppParseRemoteConfigPersistence

    private val parkConfigAdapter: JsonAdapter<ParkConfig> = moshi.adapter(ParkConfig::class.java)

    /**
     * A null config or a missing flag counts as not blocked and yields null. A blocked result may
     * still carry a null message.
     */
    override fun loadAppBlockData(): AppBlockData? {
        val parseConfigPersistence = parseConfig as AppParseRemoteConfigPersistence
        val config: ParseConfig? = parseConfigPersistence.config
        val isBlocked: Boolean = config?.getBoolean("isAppBlocked") ?: false
        val inactiveMessage: String? = config?.getString("inactiveMessage")
        return if (isBlocked) AppBlockData(inactiveMessage) else null
    }

    override fun loadParkConfig(parkId: String): ParkConfig? {
        // Only hyphens are replaced, e.g. parkId "a-b-1" gives key "park_a_b_1_config".
        val key = "park_${parkId.replace("-", "_")}_config"
        val configFirebaseConfigPersistence = firebaseConfig as AppFirebaseRemoteConfigPersistence
        val json = configFirebaseConfigPersistence.getString(key)
        Timber.d("get park config $key $json")
        return parseParkConfig(json)
    }

    /**
     * The check is case-sensitive: "TRUE", null or any other value gives false.
     */
    override fun isFuelCardFirst(): Boolean =
        (firebaseConfig as AppFirebaseRemoteConfigPersistence).getString("isFuelCardFirst") == "true"

    override fun getString(key: String): String? =
        (firebaseConfig as AppFirebaseRemoteConfigPersistence).getString(key)

    override fun isAdsEnabled(): Boolean = getString("isAdsEnabled") == "true"

    /**
     * Null or empty input returns null without calling the adapter. Only the three caught
     * exception types are turned into null; others propagate to the caller.
     */
    private fun parseParkConfig(json: String?): ParkConfig? {
        return if (json.isNullOrEmpty()) null
        else {
            Timber.d("CON $json")
            try {
                parkConfigAdapter.fromJson(json)
            } catch (e: JsonDataException) {
                Timber.d(e, "Error parsing JSON for park config")
                null
            } catch (e: JsonEncodingException) {
                Timber.d(e, "Error parsing JSON for park config")
                null
            } catch (e: IOException) {
                Timber.d(e, "Error parsing JSON for park config")
                null
            }
        }
    }
}
