/*
 * Creates a new AndroidResourceReader on the application context for each get() call;
 * MozenApplication binds it with providesSingleton.
 */
package ru.ralvodex.mozen

import android.content.Context
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.util.AndroidResourceReader

/**
 * Provider of [ResourceReader].
 */
internal class ResourceReaderProvider(
  @ApplicationContext private val context: Context
) : Provider<ResourceReader> {

    override fun get(): ResourceReader {
        return AndroidResourceReader(context = context)
    }
}
