package ru.ralvodex.mozen.ui.core.controller.technicalwork.entity

/**
 * Parameters of the technical-work screen, written from its callers: whether the support button
 * shows at first.
 */
data class Params(
  val showSupportButton: Boolean
)
