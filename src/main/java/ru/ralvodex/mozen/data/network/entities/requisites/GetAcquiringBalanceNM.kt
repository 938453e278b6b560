/*
 * Wraps a bindings list; each BindingNM requires expires, bindingId and pan, while bankName may be
 * null.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonClass
import org.threeten.bp.YearMonth

@JsonClass(generateAdapter = true)
data class GetAcquiringBalanceNM(
    val bindings: List<BindingNM>
){
    @JsonClass(generateAdapter = true)
    data class BindingNM(
        val bankName: String?,
        val expires: YearMonth,
        val bindingId: String,
        val pan: String
    )
}
