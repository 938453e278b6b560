package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonClass

/**
 * Объект со списком банков
 */

@JsonClass(generateAdapter = true)
data class GetBanksNM(
    val members: List<BankNM>?
)
