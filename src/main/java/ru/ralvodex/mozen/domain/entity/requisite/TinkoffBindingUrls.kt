/*
 * Groups the success, payment and fail URLs as one immutable value.
 */
package ru.ralvodex.mozen.domain.entity.requisite

data class TinkoffBindingUrls(
    val successUrl: String,
    val paymentUrl: String,
    val failUrl: String
)
