/*
 * Calls that can fail return Either with a Throwable on the left, and the rest are suspending
 * setters, a suspending check and flows. The provider is passed as a FuelService wherever details
 * or status are fetched, and it is split into separate payment methods.
 */
package ru.ralvodex.mozen.repository.fuel.payment

import kotlinx.coroutines.flow.Flow
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.gas.FuelPaymentStatus
import ru.ralvodex.mozen.domain.entity.gas.FuelStationDetails
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.domain.entity.gas.GasPaymentResult
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Paying for fuel at a station (GPN from the fuel card, Benzuber from a park balance), the order
 * status and the fuel consents; the fuel payment implementation is bound to this interface.
 */
interface FuelPaymentRepository {
    suspend fun fetchFuelStationDetails(stationId: String, fuelService: FuelService): Either<Throwable, FuelStationDetails>

    /**
     * The GPN payment takes no balance id, unlike proceedBenzuberFuelPayment, which also needs a
     * balance, a service fee and a payment service string.
     */
    suspend fun proceedGPNFuelPayment(
        fuelStationId: String,
        dispenserId: String,
        fuelId: String,
        pricePerLiter: Money,
        originalAmount: Money
    ): Either<Throwable, GasPaymentResult>

    suspend fun proceedBenzuberFuelPayment(
        fuelStationId: String,
        dispenserId: String,
        fuelId: String,
        pricePerLiter: Money,
        originalAmount: Money,
        balanceId: String,
        serviceFee: Money,
        paymentService: String
    ): Either<Throwable, GasPaymentResult>

    /**
     * The status query takes the same FuelService as the details call, so the caller has to keep
     * the provider an order was placed with.
     */
    suspend fun fetchFuelPaymentStatus(gasOrderId: String, service: FuelService): Either<Throwable, FuelPaymentStatus>

    suspend fun cancelFuelPayment(orderId: String): Either<Throwable, Unit>

    suspend fun setCashbackRead()

    suspend fun applyPetrolConsent()

    suspend fun applyGasConsent()

    suspend fun saveSelectedFuelTypeId(fuelTypeId: String)

    suspend fun clearSelectedFuelType()

    suspend fun isFuelTypeSelected(): Boolean

    fun isConstraintApplied(constraintName: String): Flow<Boolean>

    /**
     * Elements may be null, so observers must handle the absence of a FuelType.
     */
    fun observeSelectedFuelType(): Flow<FuelType?>
}
