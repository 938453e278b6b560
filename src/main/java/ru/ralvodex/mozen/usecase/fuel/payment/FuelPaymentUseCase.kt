/*
 * Pairs read-side flows of the fuel-map selection with suspend setters and fetches: stations and
 * dispensers are chosen by id string, while the flows emit whole objects or null. Fetch and
 * payment calls report failure as a Throwable on the Either's left.
 */
package ru.ralvodex.mozen.usecase.fuel.payment

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.gas.FuelDispenser
import ru.ralvodex.mozen.domain.entity.gas.FuelStation
import ru.ralvodex.mozen.domain.entity.gas.FuelStationDetails
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.domain.entity.gas.GasPaymentResult
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * The station and dispenser chosen on the fuel map, and the payment for them.
 */
interface FuelPaymentUseCase {
    val fuelStations: Flow<List<FuelStation>>

    suspend fun updateSelectedFuelStationId(stationId: String)

    fun selectedFuelStation(): Flow<FuelStation?>

    fun selectedFuelDispenser(): Flow<FuelDispenser?>

    fun selectedFuelStationDetails(): Flow<FuelStationDetails?>

    suspend fun updateSelectedFuelDispenserId(dispenserId: String)

    /**
     * Succeeds with Unit only, so no station details come back through this call.
     */
    suspend fun fetchSelectedFuelStationDetails(): Either<Throwable, Unit>

    fun isSelectedFuelTypeAvailableOnSelectedFuelStation(): Flow<Boolean>

    fun observeSelectedFuelType(): Flow<FuelType?>

    fun observeGasTypes(): Flow<List<FuelType>>

    suspend fun fetchGasTypes(forceRefresh: Boolean): Either<Throwable, Unit>

    fun observeFuelTypeSelected(): Flow<Boolean>

    /**
     * A null type clears the selection.
     */
    suspend fun setSelectedFuelType(fuelType: FuelType?)

    fun observeIsConstraintApplied(constraintName: String): Flow<Boolean>

    /**
     * The only member here whose success carries a domain value; the amount and the service fee
     * arrive as separate Money values.
     */
    suspend fun proceedFuelPayment(originalAmount: Money, serviceFee: Money): Either<Throwable, GasPaymentResult>
}
