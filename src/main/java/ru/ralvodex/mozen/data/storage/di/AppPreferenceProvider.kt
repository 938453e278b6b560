/*
 * Supplies the AppPreference binding for dependency injection: the injector passes in the Context
 * qualified as ApplicationContext, and each get() call builds a new AndroidAppPreference around
 * it.
 */
package ru.ralvodex.mozen.data.storage.di

import android.content.Context

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.base.preference.android.AndroidAppPreference

internal class AppPreferenceProvider @Inject constructor(
  @param:ApplicationContext
  private val context: Context
) : Provider<AppPreference> {
  override fun get(): AppPreference {
    return AndroidAppPreference(context)
  }
}
