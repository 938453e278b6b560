/*
 * Turns each domain fuel price into a UI item whose display text is the money-formatted price
 * inserted into the x_liter string resource.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.mapper

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.gas.FuelTypeWithPrice
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelTypeWithPriceUM

internal fun List<FuelTypeWithPrice>.mapFuelTypes(resourceReader: ResourceReader): ArrayList<FuelTypeWithPriceUM> =
    mapTo(ArrayList<FuelTypeWithPriceUM>(size)) { price ->
        val formattedPrice = price.price.formatMoney(true, null, null, false, true, true)
        FuelTypeWithPriceUM(
            fuelTypeId = price.id,
            fuelTypeName = price.name,
            formattedPrice = resourceReader.getFormattedString(R.string.x_liter, formattedPrice),
            price = price.price
        )
    }
