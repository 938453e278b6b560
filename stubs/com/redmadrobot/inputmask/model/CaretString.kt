// Replacement for redmadrobot input-mask, written from this app's callers: a text with a caret
// position, as Mask.apply takes and returns it.
package com.redmadrobot.inputmask.model

data class CaretString(val string: String, val caretPosition: Int)
