/*
 * Wraps the Firebase Remote Config singleton: init must run first to obtain the instance, fetch
 * then fetches and activates values in the background, and getString reads the active value;
 * before init every call does nothing and getString returns null.
 */
package ru.ralvodex.base.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import timber.log.Timber

class AppFirebaseRemoteConfigPersistence : RemoteConfigPersistence {

    private var remoteConfig: FirebaseRemoteConfig? = null

    fun init() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
    }

    fun fetch() {
        try {
            remoteConfig?.fetchAndActivate()
                ?.addOnSuccessListener { Timber.tag("FirebaseRemoteConfig").d("Successful fetched") }
                ?.addOnFailureListener { }
        } catch (e: FirebaseRemoteConfigFetchThrottledException) {
            Timber.tag("FirebaseRemoteConfig").e("Too often requests: $e")
        }
    }

    override fun getString(key: String): String? {
        return remoteConfig?.getString(key)
    }
}
