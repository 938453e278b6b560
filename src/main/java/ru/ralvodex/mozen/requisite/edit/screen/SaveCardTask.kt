/*
 * Builds card save parameters from the form, the current profile's phone number and State, then
 * returns the repository's Either result.
 */
package ru.ralvodex.mozen.requisite.edit.screen

import kotlinx.coroutines.flow.first
import org.threeten.bp.YearMonth
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.domain.entity.requisite.EditCardParams
import ru.ralvodex.mozen.requisite.edit.screen.view.CardForm
import ru.ralvodex.mozen.ui.core.DateTimeFormattersKt.monthYearFormatter

internal suspend fun EditRequisiteViewModel.saveCardTask(fields: CardForm.Fields, state: EditRequisiteViewModel.State): Either<Throwable, Unit> {
  val mode = (mode as? EditRequisiteKey.Mode.Card.Edit)
  // Date text that does not match monthYearFormatter throws here rather than producing a Left.
  val convertedDate = YearMonth.parse(fields.date, monthYearFormatter)
  // Takes only the first profile emission and suspends until one arrives.
  val profile = profileRepository.observeProfile().first()
  val editParams = EditCardParams(
    id = mode?.requisiteId,
    phoneNumber = profile.phoneNumber,
    cardNumber = fields.number,
    cardName = fields.card,
    isDefault = state.isDefault ?: false,
    expires = convertedDate
  )
  return requisiteRepository.saveCard(editParams)
}
