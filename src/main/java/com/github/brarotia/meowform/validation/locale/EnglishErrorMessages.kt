/*
 * Provides the default message set as one lazily created shared instance.
 */
package com.github.brarotia.meowform.validation.locale

open class EnglishErrorMessages : ErrorMessages() {
  companion object {
    val INSTANCE: EnglishErrorMessages by lazy { EnglishErrorMessages() }
  }
}
