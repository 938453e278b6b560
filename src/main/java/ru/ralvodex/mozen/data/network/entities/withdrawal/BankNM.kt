package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonClass

/**
 * Банк
 *
 * @property [memberId] ID банка
 * @property [name]  Название
 * @property [nameRus] Название на русском
 */

@JsonClass(generateAdapter = true)
data class BankNM(
    val memberId: String,
    val name: String?,
    val nameRus: String
)
