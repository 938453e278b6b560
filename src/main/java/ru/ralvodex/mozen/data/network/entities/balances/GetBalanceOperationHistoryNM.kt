/*
 * Describes a page of balance operation history: an optional cursor plus operations grouped by
 * date, each with an amount, status and creation time. Moshi adapters exist for the outer type and
 * both nested types.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class GetBalanceOperationHistoryNM(
        val cursor: String?,
        val history: List<OperationGroupNM>
) {
    /**
     * Only highlightColor, iconId and isPositive may be null or absent in JSON.
     */
    @JsonClass(generateAdapter = true)
    data class  OperationNM(
            val id: String,
            val highlightColor: String?,
            val iconId: String?,
            val title: String,
            val status: String,
            val amount: Money,
            val isPositive: Boolean?,
            val createdAt: LocalDateTime
    )

    @JsonClass(generateAdapter = true)
    data class OperationGroupNM(
            val date: LocalDate,
            val transactions: List<OperationNM>
    )
}
