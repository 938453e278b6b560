/*
 * Holds the state of the park referral details screen: one referral looked up by the id in Params,
 * plus the list of support questions. The two repository flows started in init each write their
 * latest value into one field of State and leave the other field as it is. Back presses are handed
 * to the flow navigator.
 */
package ru.ralvodex.mozen.parkreferral.details.screen

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.referral.ParkReferral
import ru.ralvodex.mozen.domain.entity.support.SupportQuestion
import ru.ralvodex.mozen.parkreferral.details.routing.ParkReferralDetailsFlow
import ru.ralvodex.mozen.parkreferral.details.screen.entity.Params
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository
import ru.ralvodex.mozen.repository.support.SupportRepository
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class ParkReferralDetailsViewModel(
  coroutineScope: CoroutineScope,
  params: Params,
  resourceReader: ResourceReader,
  private val navigator: ParkReferralDetailsFlow.Navigator,
  parkReferralRepository: ParkReferralRepository,
  val urlOpener: UrlOpener,
  supportRepository: SupportRepository
) : BaseViewModel<ParkReferralDetailsViewModel.State>(
  coroutineScope,
  resourceReader,
  State(null, emptyList())
) {

  override fun onBackPressed() {
    navigator.navigateBack()
  }

  /**
   * parkReferral stays null and questions stays empty until their flows first emit, because the
   * initial state given to BaseViewModel is State(null, emptyList()).
   */
  data class State(
    val parkReferral: ParkReferral?,
    val questions: List<SupportQuestion>
  )

  init {
    val parkReferralFlow = parkReferralRepository.get(id = params.parkReferralId)
    parkReferralFlow.setOnEach { copy(parkReferral = it) }

    val questionsFlow = supportRepository.questions()
    questionsFlow.setOnEach { copy(questions = it) }
  }

}
