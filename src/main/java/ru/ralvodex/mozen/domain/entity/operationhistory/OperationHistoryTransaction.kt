/*
 * Holds one operation-history entry and defines equality, hashing and text by hand over all nine
 * properties. Icons and colors are compared by reference and the other fields by value, so two
 * entries holding equal but distinct Icon objects are not equal.
 */
package ru.ralvodex.mozen.domain.entity.operationhistory

import org.threeten.bp.LocalDateTime
import ru.ralvodex.mozen.domain.entity.common.Color
import ru.ralvodex.mozen.domain.entity.common.Icon
import ru.ralvodex.mozen.domain.entity.money.Money

class OperationHistoryTransaction(
    val id: String,
    val title: String,
    val status: String?,
    val statusIcon: Icon?,
    val statusHighlightColor: Color?,
    val amount: Money,
    val amountHighlightColor: Color?,
    val isPositive: Boolean?,
    val createdAt: LocalDateTime
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperationHistoryTransaction) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (status != other.status) return false
        // Only the same Icon or Color instance matches here, and hashCode stays consistent because
        // one instance always gives one hash.
        if (statusIcon !== other.statusIcon) return false
        if (statusHighlightColor !== other.statusHighlightColor) return false
        // Money is a data class, so this compares both value and currency.
        if (amount != other.amount) return false
        if (amountHighlightColor !== other.amountHighlightColor) return false
        if (isPositive != other.isPositive) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        // The fields are folded with the multiplier 31 in the same order as in equals, and a null
        // field adds 0.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (statusIcon?.hashCode() ?: 0)
        result = 31 * result + (statusHighlightColor?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + (amountHighlightColor?.hashCode() ?: 0)
        result = 31 * result + (isPositive?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        return result
    }

    /**
     * Lists every field in the same layout a data class would produce.
     */
    override fun toString(): String =
        "OperationHistoryTransaction(id=$id, title=$title, status=$status, statusIcon=$statusIcon, " +
                "statusHighlightColor=$statusHighlightColor, amount=$amount, " +
                "amountHighlightColor=$amountHighlightColor, isPositive=$isPositive, " +
                "createdAt=$createdAt)"
}
