/*
 * Wraps the application context in an AndroidBiometricsChecker; MozenApplication binds this
 * provider with providesSingleton, so the app scope keeps one instance.
 */
package ru.ralvodex.mozen

import android.content.Context
import javax.inject.Provider
import ru.ralvodex.base.biometrics.AndroidBiometricsChecker
import ru.ralvodex.base.biometrics.BiometricsChecker
import ru.ralvodex.base.core.annotations.ApplicationContext

/**
 * Provider of [BiometricsChecker].
 */
internal class BiometricsCheckerProvider(
  @ApplicationContext private val context: Context
) : Provider<BiometricsChecker> {

    override fun get(): BiometricsChecker {
        return AndroidBiometricsChecker(
            ctx = context
        )
    }
}
