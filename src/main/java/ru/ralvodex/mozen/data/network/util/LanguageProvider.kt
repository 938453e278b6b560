/*
 * Reports the primary language of the app context's current configuration as the code sent in
 * request headers.
 */
package ru.ralvodex.mozen.data.network.util

import android.content.Context
import android.os.Build
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.mozen.data.network.entities.common.LanguageNM

class LanguageProvider(@ApplicationContext val context: Context) : Provider<LanguageNM> {
    override fun get(): LanguageNM {
        val configuration = context.resources.configuration;
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale; older versions only have the single locale field.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0];
        } else {
            configuration.locale;
        }
        // This is the language part without region, so a locale of en_US gives en.
        val language = locale.language;
        return LanguageNM(language)
    }
}
