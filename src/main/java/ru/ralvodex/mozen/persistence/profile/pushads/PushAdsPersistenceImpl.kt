package ru.ralvodex.mozen.persistence.profile.pushads

import ru.ralvodex.base.preference.AppPreference

/**
 * Keeps the hide time as a string in the app preferences.
 */
class PushAdsPersistenceImpl(private val preferences: AppPreference) : PushAdsPersistence {

    override fun getHideTime(): Long? = preferences.readString(HIDE_TIME_KEY)?.toLong()

    override fun saveHideTime(time: Long) {
        preferences.writeString(HIDE_TIME_KEY, time.toString())
    }

    private companion object {
        const val HIDE_TIME_KEY = "PUSH_ADS_HIDE_TIME"
    }
}
