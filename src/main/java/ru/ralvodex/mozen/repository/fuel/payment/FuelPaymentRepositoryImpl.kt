package ru.ralvodex.mozen.repository.fuel.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.map
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.gas.ProceedBenzuberPaymentParamsNM
import ru.ralvodex.mozen.data.network.entities.gas.ProceedGasPaymentParamsNM
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.gas.FuelDispenser
import ru.ralvodex.mozen.domain.entity.gas.FuelPaymentStatus
import ru.ralvodex.mozen.domain.entity.gas.FuelStationDetails
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.domain.entity.gas.FuelTypeWithPrice
import ru.ralvodex.mozen.domain.entity.gas.GasPaymentResult
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.fuel.payment.FuelPaymentPersistence
import ru.ralvodex.mozen.persistence.fuel.station.FuelStationPersistence
import ru.ralvodex.mozen.persistence.fuel.type.FuelTypePersistence
import ru.ralvodex.mozen.repository.fuel.payment.mapper.toFuelPaymentStatus
import timber.log.Timber

internal class FuelPaymentRepositoryImpl(
    private val api: AuthorizedApi,
    private val fuelPaymentPersistence: FuelPaymentPersistence,
    private val fuelTypePersistence: FuelTypePersistence,
    private val stationPersistence: FuelStationPersistence
) : FuelPaymentRepository {

    override suspend fun fetchFuelStationDetails(stationId: String, fuelService: FuelService): Either<Throwable, FuelStationDetails> {
        val eitherNetwork = when (fuelService) {
            FuelService.GPN -> api.getFuelStationDetails(stationId)
            // Benzuber stations are queried through the provider endpoint with
            // BENZUBER_PROVIDER_TAG. GPN stations use the plain details call.
            FuelService.Benzuber -> api.getFuelStationDetailsByProvider(stationId, BENZUBER_PROVIDER_TAG)
        }

        // Keep the stored station's fuel types in sync with the fetched products
        if (eitherNetwork is Either.Right) {
            val currentStation = stationPersistence.observeStation(stationId).first()
            val freshStation = currentStation.copy(fuel_types = eitherNetwork.value.products)
            withContext(Dispatchers.IO) { stationPersistence.saveStation(freshStation) }
        }

        // This mapping runs after the station has been stored. A Left skips both the store update
        // and the mapping. Dispensers are ordered by column number and fuel types by name,
        // whatever order the server returns.
        return eitherNetwork.map { modelNetwork ->
            FuelStationDetails(
                id = modelNetwork.id,
                dispensers = modelNetwork.columns
                    .sortedBy { column -> column.number }
                    .map { column ->
                        FuelDispenser(
                            id = column.id,
                            availableGasTypes = column.availableProductIds.toSet(),
                            index = column.number,
                            isLocked = column.locked
                        )
                    },
                fuelTypes = modelNetwork.products
                    .sortedBy { typeNetwork -> typeNetwork.name }
                    .map { typeNetwork ->
                        FuelTypeWithPrice(
                            id = typeNetwork.id,
                            name = typeNetwork.name,
                            price = typeNetwork.price
                        )
                    }
            )
        }
    }

    override suspend fun proceedGPNFuelPayment(
        fuelStationId: String,
        dispenserId: String,
        fuelId: String,
        pricePerLiter: Money,
        originalAmount: Money
    ): Either<Throwable, GasPaymentResult> {
        return api
            .createGasOrder(
                ProceedGasPaymentParamsNM(
                    stationId = fuelStationId,
                    columnId = dispenserId,
                    amount = originalAmount,
                    productPrice = pricePerLiter,
                    productId = fuelId
                )
            )
            .map { resultNetwork ->
                GasPaymentResult(
                    orderId = resultNetwork.orderId
                )
            }
    }

    override suspend fun proceedBenzuberFuelPayment(
        fuelStationId: String,
        dispenserId: String,
        fuelId: String,
        pricePerLiter: Money,
        originalAmount: Money,
        balanceId: String,
        serviceFee: Money,
        paymentService: String
    ): Either<Throwable, GasPaymentResult> {
        // Price, volume (hundredths of a litre) and total are all sent in minor units. Price and
        // volume go as strings and total as a number, matching ProceedBenzuberPaymentParamsNM; the
        // service fee is not part of the order. The total is what the whole hundredths cost.
        val price = pricePerLiter.toMinorUnits()
        val volume = originalAmount.toMinorUnits() * 100 / price
        val total = price * volume / 100
        return api
            .proceedBenzuberPayment(
                ProceedBenzuberPaymentParamsNM(
                    product = fuelId,
                    stationId = fuelStationId,
                    price = price.toString(),
                    balanceId = balanceId,
                    volume = volume.toString(),
                    totalAmount = total,
                    columnId = dispenserId,
                    channelName = paymentService
                )
            )
            .map { resultNetwork ->
                val fuelTxId = resultNetwork.fuel_tx_id
                // A Right response without fuel_tx_id is not turned into a Left. error() throws
                // IllegalStateException out of this suspend call, so callers get an exception
                // instead of a Left.
                if (fuelTxId == null) {
                    Timber.e("Unable to convert benzuber payment result. fuel_tx_id is null")
                    error("Что-то пошло не так")
                } else {
                    GasPaymentResult(
                        orderId = fuelTxId
                    )
                }
            }
    }

    override suspend fun cancelFuelPayment(orderId: String): Either<Throwable, Unit> = api.cancelGasOrder(orderId)

    override suspend fun setCashbackRead() {
        // Persistence writes are moved to the IO dispatcher, so callers may invoke this from the
        // main thread.
        withContext(Dispatchers.IO) {
            fuelPaymentPersistence.applyConstraint("CASHBACK")
        }
    }

    /**
     * The constraint keys "PETROL" and "PROPANE" record each consent per kind of fuel.
     */
    override suspend fun applyPetrolConsent() {
        withContext(Dispatchers.IO) {
            fuelPaymentPersistence.applyConstraint("PETROL")
        }
    }

    override suspend fun applyGasConsent() {
        withContext(Dispatchers.IO) {
            fuelPaymentPersistence.applyConstraint("PROPANE")
        }
    }

    override suspend fun saveSelectedFuelTypeId(fuelTypeId: String) {
        withContext(Dispatchers.IO) {
            fuelPaymentPersistence.saveSelectedFuelTypeId(fuelTypeId)
        }
    }

    override suspend fun clearSelectedFuelType() {
        withContext(Dispatchers.IO) {
            fuelPaymentPersistence.clearSelectedFuelTypeId()
        }
    }

    override fun isConstraintApplied(constraintName: String): Flow<Boolean> {
        return fuelPaymentPersistence.isConstraintApplied(constraintName).flowOn(Dispatchers.IO)
    }

    override suspend fun isFuelTypeSelected(): Boolean {
        return withContext(Dispatchers.IO) {
            // Only checks that an id is stored, not that it resolves to a known fuel type.
            // observeSelectedFuelType() can still emit null while this returns true.
            fuelPaymentPersistence.selectedFuelTypeId().first() != null
        }
    }

    /**
     * Emits null both when nothing is selected and when the stored id has no match among the known
     * fuel types. combine emits nothing until both sources have emitted at least once, and then
     * re-emits on a change to either.
     */
    override fun observeSelectedFuelType(): Flow<FuelType?> {
        return fuelPaymentPersistence
            .selectedFuelTypeId()
            .combine(fuelTypePersistence.fuelTypes()) { selectedFuelTypeId, fuelTypes ->
                fuelTypes
                    .firstOrNull { fuelType -> fuelType.id == selectedFuelTypeId }
                    ?.let { fuelTypePersistenceModel ->
                        FuelType(
                            id = fuelTypePersistenceModel.id,
                            name = fuelTypePersistenceModel.name
                        )
                    }
            }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun fetchFuelPaymentStatus(
        gasOrderId: String,
        service: FuelService
    ): Either<Throwable, FuelPaymentStatus> {
        // GPN orders are polled through the order status endpoint and Benzuber orders through the
        // status endpoint. The order id must come from the payment call of the same service.
        val eitherStatus = when (service) {
            FuelService.GPN -> api.getGasOrderStatus(gasOrderId)
            FuelService.Benzuber -> api.getGasPaymentStatus(gasOrderId)
        }

        return eitherStatus.map { networkModel ->
            networkModel.toFuelPaymentStatus()
        }
    }

    private companion object {
        /**
         * Provider tag passed with propane station lookups.
         */
        private const val BENZUBER_PROVIDER_TAG = "benzuber"
    }
}
