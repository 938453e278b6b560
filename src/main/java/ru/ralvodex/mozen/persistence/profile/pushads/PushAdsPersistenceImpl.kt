package ru.ralvodex.mozen.persistence.profile.pushads

import ru.ralvodex.base.preference.AppPreference

/**
 * Holds an AppPreference but declares no members of its own.
 */
class PushAdsPersistenceImpl(private val preferences: AppPreference) : PushAdsPersistence {

}
