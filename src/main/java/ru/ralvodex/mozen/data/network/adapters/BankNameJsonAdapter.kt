package ru.ralvodex.mozen.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ru.ralvodex.mozen.domain.entity.requisite.BankName

/**
 * This is the JSON Adapter for custom entity
 * - converts JSON string into class
 * - converts class to a JSON string
 */
class BankNameJsonAdapter {

    /**
     * Converts JSON string into class
     */
    @FromJson
    fun fromJson(s: String?): BankName? {
        return s?.parseBankName()
    }

    /**
     * Converts class to a JSON string
     */
    @ToJson
    fun toJson(bankName: BankName): String {
        return bankName.toBankNameString()
    }
}

/**
 * Both "vtb" and "vtb24" map to Vtb, so a parse and re-serialize round trip turns "vtb24" into
 * "vtb". Unknown names give null rather than an error.
 */
fun String.parseBankName(): BankName? {
    return when (this) {
        "sberbank" -> BankName.Sberbank
        "tinkoff" -> BankName.Tinkoff
        "vtb" -> BankName.Vtb
        "alfa" -> BankName.Alfa
        "vtb24" -> BankName.Vtb
        "raiffeisen" -> BankName.Raiffeisen
        else -> null
    }
}

/**
 * Defined on a nullable receiver, so null and any unlisted value become "unknown".
 */
fun BankName?.toBankNameString(): String {
    return when (this) {
        BankName.Sberbank -> "sberbank"
        BankName.Tinkoff -> "tinkoff"
        BankName.Vtb -> "vtb"
        BankName.Alfa -> "alfa"
        BankName.Raiffeisen -> "raiffeisen"
        else -> "unknown"
    }
}
