/*
 * Bank account fields handled by EditBankAccountParamsNMJsonAdapter; name and ownerMiddleName are
 * nullable, all other properties are required.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditBankAccountParamsNM(
    val name: String?,
    val inn: String,
    val ownerFirstName: String,
    val ownerLastName: String,
    val ownerMiddleName: String?,
    val accountNumber: String,
    val bic: String,
    val default: Boolean
)
