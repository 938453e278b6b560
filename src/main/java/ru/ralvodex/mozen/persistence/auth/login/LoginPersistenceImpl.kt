package ru.ralvodex.mozen.persistence.auth.login

import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.base.preference.EncryptedAppPreference

/**
 * Holds both an encrypted and a plain preference but overrides no members.
 */
class LoginPersistenceImpl(
    private val encryptedPreference: EncryptedAppPreference,
    private val preference: AppPreference
) : LoginPersistence {}
