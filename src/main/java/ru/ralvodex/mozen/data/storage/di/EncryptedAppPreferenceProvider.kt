/*
 * Supplies the EncryptedAppPreference binding: the injector passes the Context qualified by
 * ApplicationContext, and every get() call wraps it in a new AndroidEncryptedAppPreference, apart
 * from the plain AppPreference provider.
 */
package ru.ralvodex.mozen.data.storage.di

import android.content.Context

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.preference.EncryptedAppPreference
import ru.ralvodex.base.preference.android.AndroidEncryptedAppPreference

internal class EncryptedAppPreferenceProvider @Inject constructor(
  @param:ApplicationContext
  private val context: Context
) : Provider<EncryptedAppPreference> {
  override fun get(): EncryptedAppPreference {
    return AndroidEncryptedAppPreference(context)
  }
}
