/*
 * Holds a bank's member id and names; only the non-Russian name may be null.
 */
package ru.ralvodex.mozen.domain.entity.withdrawal

data class Bank(val memberId: String, val name: String?, val nameRus: String)
