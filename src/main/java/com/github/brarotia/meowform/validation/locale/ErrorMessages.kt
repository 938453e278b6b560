package com.github.brarotia.meowform.validation.locale

/**
 * The messages a spec reports by itself; the English texts are the defaults.
 */
open class ErrorMessages {
  open fun requiredField(): String = "required field"
}
