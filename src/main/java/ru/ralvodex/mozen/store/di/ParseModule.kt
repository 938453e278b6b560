/*
 * Derives a URL from a package name with dots turned into hyphens, so a.b ends in mobile-a-b; any
 * exception is logged and gives null.
 */
package ru.ralvodex.mozen.store.di

import timber.log.Timber
import toothpick.config.Module

class ParseModule: Module() {
  companion object {
    @JvmStatic
    fun buildParseUrl(packageName: String): String? {
      return try {
        val parseTail = packageName.replace('.', '-')
        String.format("https://parse.app.example/mobile-%s", parseTail)
      } catch (e: Exception) {
        Timber.tag("ParseRemoteConfig").e(e)
        null
      }
    }
  }
}
