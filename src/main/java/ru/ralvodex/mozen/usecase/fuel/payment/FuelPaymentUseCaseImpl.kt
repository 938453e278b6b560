/*
 * Keeps the user's fuel-payment choices (station id, dispenser id and fetched station details) in
 * the BaseUseCase state, and derives observable flows by joining that state with repository flows.
 * The expected order is: select a station, fetch its details, then select a dispenser and a fuel
 * type. The dispenser flow reads the fetched details, so it stays null until a fetch succeeds.
 * proceedFuelPayment reads every selection at once and sends the payment through the Benzuber path
 * or the GPN path. The choice depends on whether a Benzuber balance is active.
 */
package ru.ralvodex.mozen.usecase.fuel.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.isRight
import ru.ralvodex.base.control.toLeftOrUnit
import ru.ralvodex.base.control.unwrap
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.gas.FuelDispenser
import ru.ralvodex.mozen.domain.entity.gas.FuelStation
import ru.ralvodex.mozen.domain.entity.gas.FuelStationDetails
import ru.ralvodex.mozen.domain.entity.gas.FuelType
import ru.ralvodex.mozen.domain.entity.gas.GasPaymentResult
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository
import ru.ralvodex.mozen.repository.fuel.common.FuelRepository
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.usecase.core.BaseUseCase

class FuelPaymentUseCaseImpl(
  coroutineScope: CoroutineScope,
  val fuelPaymentRepository: FuelPaymentRepository,
  private val fuelRepository: FuelRepository,
  private val benzuberRepository: BenzuberRepository
) : BaseUseCase<FuelPaymentUseCaseImpl.State>(FuelPaymentUseCaseImpl.State(), coroutineScope), FuelPaymentUseCase {

  /**
   * Every field starts null. fetchedStationDetails can still belong to a station that was selected
   * earlier, so readers compare its id with selectedFuelStationId.
   */
  data class State(
    val selectedFuelStationId: String? = null,
    val selectedFuelDispenserId: String? = null,
    val fetchedStationDetails: FuelStationDetails? = null
  )

  /**
   * The getter runs on each access, so every read asks the repository for its flow again.
   */
  override val fuelStations: Flow<List<FuelStation>> get() = fuelRepository.fuelStations()

  override suspend fun updateSelectedFuelStationId(stationId: String) {
    setState { copy(selectedFuelStationId = stationId) }
  }

  override fun selectedFuelStation(): Flow<FuelStation?> {
    // combine emits only after both sources have emitted. If the id is unset or no station
    // matches, the result is null. Example: id "7" with stations "3" and "7" gives station "7".
    return observeState().combine(fuelRepository.fuelStations()) { state, fuelStations ->
      return@combine fuelStations.find { it.id == state.selectedFuelStationId }
    }
        .distinctUntilChanged()
  }

  /**
   * The dispenser is looked up in fetchedStationDetails, not in the station list.
   */
  override fun selectedFuelDispenser(): Flow<FuelDispenser?> = SelectedFuelDispenserFlow(observeState())

  override fun selectedFuelStationDetails(): Flow<FuelStationDetails?> = SelectedFuelStationDetailsFlow(observeState())

  /**
   * The id is stored without checking it against the fetched dispensers. If it doesn't match, the
   * dispenser flow emits null.
   */
  override suspend fun updateSelectedFuelDispenserId(dispenserId: String) {
    setState { copy(selectedFuelDispenserId = dispenserId) }
  }

  override suspend fun fetchSelectedFuelStationDetails(): Either<Throwable, Unit> {
    // Stations are asked for from the provider that will be paid: Benzuber while a Benzuber balance
    // is active, GPN otherwise.
    val service = if (benzuberRepository.hasActiveBalance()) FuelService.Benzuber else FuelService.GPN
    // A missing station selection throws before any repository call.
    val result = withState {
      val stationId = it.selectedFuelStationId
          ?: throw IllegalStateException("fuel station is not selected")
      fuelPaymentRepository.fetchFuelStationDetails(stationId, service)
    }
    // On failure the state is left alone, so the previously fetched details stay.
    if (result.isRight()) {
      setState { copy(fetchedStationDetails = result.unwrap()) }
    }
    // Success is reduced to Unit. Callers get the details through selectedFuelStationDetails.
    return result.toLeftOrUnit()
  }

  override fun isSelectedFuelTypeAvailableOnSelectedFuelStation(): Flow<Boolean> {
    // Emits false in three cases: no station matches the selection, the station has no fuel-type
    // list, or no fuel type is selected. Otherwise fuel types are matched by id.
    return combine(
        observeState(),
        fuelPaymentRepository.observeSelectedFuelType(),
        fuelRepository.fuelStations()
    ) { state, fuelType, stations ->
      val fuelStation = stations.find { it.id == state.selectedFuelStationId }
          ?: return@combine false
      val availableFuelTypes = fuelStation.fuelTypes
          ?: return@combine false
      val selectedFuelType = fuelType
          ?: return@combine false
      return@combine availableFuelTypes.any { fuel -> fuel.id == selectedFuelType.id }
    }
        .distinctUntilChanged()
  }

  override fun observeSelectedFuelType(): Flow<FuelType?> = fuelPaymentRepository.observeSelectedFuelType()

  override fun observeGasTypes(): Flow<List<FuelType>> = fuelRepository.fuelTypes()

  override suspend fun fetchGasTypes(forceRefresh: Boolean) = fuelRepository.fetchFuelTypes(forceRefresh)

  /**
   * Emits true as soon as any fuel type is selected.
   */
  override fun observeFuelTypeSelected(): Flow<Boolean> = observeSelectedFuelType().map { it != null }

  override suspend fun setSelectedFuelType(fuelType: FuelType?) {
    // Only the id is saved. The full FuelType comes back through observeSelectedFuelType.
    if (fuelType == null) fuelPaymentRepository.clearSelectedFuelType()
    else fuelPaymentRepository.saveSelectedFuelTypeId(fuelType.id)
  }

  override fun observeIsConstraintApplied(constraintName: String): Flow<Boolean> =
    fuelPaymentRepository.isConstraintApplied(constraintName)

  override suspend fun proceedFuelPayment(
    originalAmount: Money,
    serviceFee: Money
  ): Either<Throwable, GasPaymentResult> = withState {
    // Station, dispenser and fuel type must all be selected. Each missing one throws its own
    // IllegalStateException, checked in this order.
    val selectedFuelStationId = it.selectedFuelStationId
        ?: throw IllegalStateException("wtf selected fuel station id is null")
    val selectedFuelDispenserId = it.selectedFuelDispenserId
        ?: throw IllegalStateException("wtf selected fuel dispenser id is null")
    // first() takes the current selected fuel type and doesn't wait for later changes.
    val selectedFuelTypeId = fuelPaymentRepository.observeSelectedFuelType().first()
        ?: throw IllegalStateException("wtf selected fuel id is null")
    // Only one value of the station flow is read.
    val fuelStation = fuelRepository.findFuelStationById(selectedFuelStationId).firstOrNull()!!
    if (benzuberRepository.hasActiveBalance()) {
      // The Benzuber path also needs the active balance id, read once from balanceIdState.
      val balanceId = benzuberRepository.balanceIdState.value
          ?: throw IllegalStateException("wtf selected Benzuber balance id is null")
      // The price per liter comes from the station's own fuel list. first throws
      // NoSuchElementException when that list lacks the selected type.
      val pricePerLiter = fuelStation.fuelTypes.first { it.id == selectedFuelTypeId.id }.price
      fuelPaymentRepository.proceedBenzuberFuelPayment(
          fuelStationId = selectedFuelStationId,
          dispenserId = selectedFuelDispenserId,
          fuelId = selectedFuelTypeId.id,
          pricePerLiter = pricePerLiter,
          originalAmount = originalAmount,
          balanceId = balanceId,
          serviceFee = serviceFee,
          paymentService = "benzuber"
      )
    } else {
      val pricePerLiter = fuelStation.fuelTypes.first { it.id == selectedFuelTypeId.id }.price
      // Unlike the Benzuber call, this one receives no service fee, balance id or payment-service
      // label.
      fuelPaymentRepository.proceedGPNFuelPayment(
          fuelStationId = selectedFuelStationId,
          dispenserId = selectedFuelDispenserId,
          fuelId = selectedFuelTypeId.id,
          pricePerLiter = pricePerLiter,
          originalAmount = originalAmount
      )
    }
  }
}
