/*
 * Keeps the enterprise type list screen state. Values from the repository's getAll stream fill
 * parkEmployments. fetchContent asks the repository to fetch and records the outcome in
 * contentState. Back presses go to the flow navigator.
 */
package ru.ralvodex.mozen.individualentr.entrtype.screen

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.ralvodex.base.control.combine
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.individualentr.ParkEmployment
import ru.ralvodex.mozen.individualentr.entrtype.routing.EnterpriseTypeFlow
import ru.ralvodex.mozen.repository.individualentr.IndividualEntrepreneurRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class EnterpriseTypeListViewModel(
    coroutineScope: CoroutineScope,
  @ForegroundActivityContext context: Context,
  resourceReader: ResourceReader,
  navigator: EnterpriseTypeFlow.Navigator,
  individualEntrepreneurRepository: IndividualEntrepreneurRepository
) : BaseViewModel<EnterpriseTypeListViewModel.State>(
    coroutineScope,
  resourceReader,
  EnterpriseTypeListViewModel.State()
) {
  private val navigator = navigator
  private val repository = individualEntrepreneurRepository

  init {
    // Starts at construction, so each value getAll emits replaces parkEmployments without waiting
    // for fetchContent.
    individualEntrepreneurRepository.getAll()
      .setOnEach { copy(parkEmployments = it) }
  }

  override fun onBackPressed() {
    navigator.navigateBack()
  }

  /**
   * forceReload goes straight to repository.fetch. Only the combined Async<Unit> outcome is kept,
   * in contentState; the list itself arrives through getAll.
   */
  fun fetchContent(forceReload: Boolean) {
    executor(State::contentState) {
        val parkEmployments = async {
         repository.fetch(forceReload)
        }
        listOf(parkEmployments.await()).combine()
    }.execute { copy(contentState = it) }
  }

  /**
   * parkEmployments stays null until getAll first emits, which tells "not loaded yet" apart from
   * an empty list.
   */
  data class State(
    val parkEmployments: List<ParkEmployment>? = null,
    val contentState: Async<Unit> = Async.Initial
  )
}
