/*
 * User profile; validTo is a ThreeTen backport LocalDate and may be null.
 */
package ru.ralvodex.mozen.domain.entity.usersettings

import org.threeten.bp.LocalDate

data class Profile(
    val name: String,
    val phoneNumber: String,
    val referralId: String,
    val validTo: LocalDate?
)
