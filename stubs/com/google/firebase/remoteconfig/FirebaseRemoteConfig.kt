// Stand-in for Firebase Remote Config, not the real library: there is no service to fetch from.
// The app's defaults are kept; a fetch "receives" the system properties named
// "firebase.remoteconfig.<key>" (so a value can be set for a run with -D), and activation makes
// them the values read back. Tasks complete at once.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {

    private val defaults = ConcurrentHashMap<String, String>()
    private val active = ConcurrentHashMap<String, String>()

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** The result is true when activation changed the active values. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = System.getProperties().stringPropertyNames()
            .filter { it.startsWith(PROPERTY_PREFIX) }
            .associate { it.removePrefix(PROPERTY_PREFIX) to System.getProperty(it) }
        val changed = fetched != active
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    /** The active value, else the default, else "". */
    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    companion object {
        private const val PROPERTY_PREFIX = "firebase.remoteconfig."
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
