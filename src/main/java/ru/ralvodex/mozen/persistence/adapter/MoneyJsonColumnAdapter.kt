/*
 * Fixes JsonColumnAdapter to Money, so a single Money value is stored as JSON text.
 */
package ru.ralvodex.mozen.persistence.adapter

import com.squareup.moshi.Moshi
import ru.ralvodex.mozen.domain.entity.money.Money

class MoneyJsonColumnAdapter(
    moshi: Moshi
) : JsonColumnAdapter<Money>(moshi, Money::class.java)
