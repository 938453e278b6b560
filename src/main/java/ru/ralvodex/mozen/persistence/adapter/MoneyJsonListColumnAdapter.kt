/*
 * Fixes JsonListColumnAdapter to Money, so a list of Money values is stored as one JSON array.
 */
package ru.ralvodex.mozen.persistence.adapter

import com.squareup.moshi.Moshi
import ru.ralvodex.mozen.domain.entity.money.Money

class MoneyJsonListColumnAdapter(
    moshi: Moshi
) : JsonListColumnAdapter<Money>(moshi, Money::class.java)
