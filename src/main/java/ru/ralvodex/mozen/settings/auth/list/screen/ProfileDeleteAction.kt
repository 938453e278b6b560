package ru.ralvodex.mozen.settings.auth.list.screen

/**
 * What PATCH auth/1/profile/activity asks for, sent as the lowercased name ("delete", "restore").
 */
enum class ProfileDeleteAction { DELETE, RESTORE }
