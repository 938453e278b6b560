/*
 * Carries one optional message; the type allows null.
 */
package ru.ralvodex.mozen.ui.core.controller.blockapp.entity

data class Params(
  val message: String?
)
