package ru.ralvodex.mozen.repository.fuel.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import ru.ralvodex.base.control.Either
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

    override suspend fun fetchFuelStationDetails(stationId: String, fuelService: FuelService): Either<FailureEnvelope<Unit>, FuelStationDetails> {
        val eitherNetwork = when (fuelService) {
            FuelService.PETROL -> api.getFuelStationDetails(stationId)
            // Propane stations are queried through the provider endpoint with
            // BENZUBER_PROVIDER_TAG. Petrol stations use the plain details call.
            FuelService.PROPANE -> api.getFuelStationDetailsByProvider(stationId, BENZUBER_PROVIDER_TAG)
        }

        // Keep the stored station's fuel types in sync with the fetched products
        eitherNetwork.fold(onLeft = {
        }, onRight = { modelNetwork ->
            val currentStation = stationPersistence.observeStation(stationId).first()
            val freshStation = currentStation.copy(fuel_types = modelNetwork.products)
            stationPersistence.saveStation(freshStation)
        })

        // This mapping runs after the station has been stored. A Left skips both the store update
        // and the mapping. Dispensers are ordered by column number and fuel types by name,
        // whatever order the server returns.
        return eitherNetwork.flatMapRight { modelNetwork ->
            FuelStationDetails(
                id = modelNetwork.id,
                models = modelNetwork.columns
                    .sortedBy { column -> column.number }
                    .map { column ->
                        FuelDispenser(
                            id = column.id,
                            availableFuelTypes = column.availableProductIds.toSet(),
                            number = column.number,
                            isUnderService = column.locked
                        )
                    },
                availableFuelTypes = modelNetwork.products
                    .sortedBy { typeNetwork -> typeNetwork.name }
                    .map { typeNetwork ->
                        FuelTypeWithPrice(
                            id = typeNetwork.id,
                            name = typeNetwork.name,
                            price = typeNetwork.price
                        )
                    }
            ).right()
        }
    }

    override suspend fun proceedGPNFuelPayment(
        stationId: String,
        dispenserId: String,
        fuelTypeId: String,
        amount: Money,
        volume: Money
    ): Either<FailureEnvelope<Unit>, GasPaymentResult> {
        return api
            .createGasOrder(
                ProceedGasPaymentParamsNM(
                    stationId = stationId,
                    columnId = dispenserId,
                    amount = amount,
                    productPrice = volume,
                    productId = fuelTypeId
                )
            )
            .flatMapRight { resultNetwork ->
                GasPaymentResult(
                    gasOrderId = resultNetwork.orderId
                ).right()
            }
    }

    override suspend fun proceedBenzuberFuelPayment(
        stationId: String,
        dispenserId: String,
        fuelTypeId: String,
        fuelPrice: Money,
        fuelTotal: Money,
        fuelType: String,
        fuelVolume: Money,
        promoCode: String
    ): Either<FailureEnvelope<Unit>, GasPaymentResult> {
        // Price, volume and total are all sent in minor units. Price and volume go as strings and
        // total as a number, matching the fields of ProceedBenzuberPaymentParamsNM.
        return api
            .proceedBenzuberPayment(
                params = ProceedBenzuberPaymentParamsNM(
                    product = fuelTypeId,
                    station = stationId,
                    fuel_price = fuelPrice.toMinorUnits().toString(),
                    fuel_type = fuelType,
                    fuel_volume = fuelVolume.toMinorUnits().toString(),
                    total = fuelTotal.toMinorUnits(),
                    column = dispenserId,
                    promo_code = promoCode
                )
            )
            .flatMapRight { resultNetwork ->
                val fuelTxId = resultNetwork.fuelTxId
                // A Right response without fuel_tx_id is not turned into a Left. error() throws
                // IllegalStateException out of this suspend call, so callers get an exception
                // instead of a FailureEnvelope.
                if (fuelTxId == null) {
                    Timber.e("Unable to convert benzuber payment result. fuel_tx_id is null")
                    error("Что-то пошло не так")
                } else {
                    GasPaymentResult(
                        gasOrderId = fuelTxId
                    ).right()
                }
            }
    }

    override suspend fun setCashbackRead() {
        // Persistence writes are moved to the IO dispatcher, so callers may invoke this from the
        // main thread.
        withContext(Dispatchers.IO) {
            fuelPaymentPersistence.applyConstraint("CASHBACK")
        }
    }

    /**
     * The constraint keys "PETROL" and "PROPANE" are spelled like the FuelService constants, so
     * each consent is recorded per service.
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

    override suspend fun isFuelTypeSelected(): Boolean {
        return withContext(Dispatchers.IO) {
            // Only checks that an id is stored, not that it resolves to a known fuel type.
            // selectedFuelType() can still emit null while this returns true.
            fuelPaymentPersistence.selectedFuelTypeId().first() != null
        }
    }

    /**
     * Emits null both when nothing is selected and when the stored id has no match among the known
     * fuel types. combine emits nothing until both sources have emitted at least once, and then
     * re-emits on a change to either.
     */
    override fun selectedFuelType(): Flow<FuelType?> {
        return fuelPaymentPersistence
            .selectedFuelTypeId()
            .combine(fuelTypePersistence.fuelTypes()) { selectedFuelTypeId, fuelTypes ->
                fuelTypes
                    .firstOrNull { fuelType -> fuelType.id == selectedFuelTypeId }
                    ?.let { fuelTypePersistenceModel ->
                        FuelType(
                            fuelTypeId = fuelTypePersistenceModel.id,
                            name = fuelTypePersistenceModel.name
                        )
                    }
            }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun fetchFuelPaymentStatus(
        gasOrderId: String,
        service: FuelService
    ): Either<FailureEnvelope<Unit>, FuelPaymentStatus> {
        // Petrol orders are polled through the petrol status endpoint and propane orders through
        // the gas status endpoint. The order id must come from the payment call of the same
        // service.
        val eitherStatus = when (service) {
            FuelService.PETROL -> api.getGasOrderStatus(gasOrderId)
            FuelService.PROPANE -> api.getGasPaymentStatus(gasOrderId)
        }

        return eitherStatus.flatMapRight { networkModel ->
            networkModel.toFuelPaymentStatus()
                .right()
        }
    }

    private companion object {
        /**
         * Provider tag passed with propane station lookups.
         */
        private const val BENZUBER_PROVIDER_TAG = "benzuber"
    }
}
