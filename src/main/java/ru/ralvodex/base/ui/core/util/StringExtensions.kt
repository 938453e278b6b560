/*
 * Adds a character to a string only when a condition holds.
 */
package ru.ralvodex.base.ui.core.util

fun String.appendCharIf(predicate: Boolean, char: Char): String =
    if (predicate) this + char else this
