/*
 * Support contact record where phone and email may be null but title may not.
 */
package ru.ralvodex.mozen.domain.entity.support

data class SupportContact(
    val phone: String?,
    val email: String?,
    val title: String
)
