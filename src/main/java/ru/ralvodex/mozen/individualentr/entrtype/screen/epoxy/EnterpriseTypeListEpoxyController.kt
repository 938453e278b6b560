/*
 * Turns the screen state into a vertical list in which each park employment gets a park row
 * followed by a 30-high spacer, in the order of the state's list. TypedEpoxyController calls
 * buildModels again with each new state it is given.
 */
package ru.ralvodex.mozen.individualentr.entrtype.screen.epoxy

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.TypedEpoxyController

import ru.ralvodex.mozen.domain.entity.individualentr.ParkEmployment
import ru.ralvodex.mozen.individualentr.entrtype.screen.EnterpriseTypeListViewModel
import ru.ralvodex.mozen.individualentr.entrtype.screen.view.ParkItemViewModel_
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_

class EnterpriseTypeListEpoxyController(private val viewModel: EnterpriseTypeListViewModel) :
    TypedEpoxyController<EnterpriseTypeListViewModel.State>() {

    override fun buildModels(state: EnterpriseTypeListViewModel.State) {
        // A null list builds no models, so the screen shows an empty list.
        state.parkEmployments?.forEach { parkEmployment ->
            park(parkEmployment)
            add(SpaceItemModel_().apply {
                // Each spacer takes its park id, so spacer ids stay unique across parks.
                id("bottom_space_${parkEmployment.parkId}")
                height(30)
            })
        }
    }

    private fun EpoxyController.park(parkEmployment: ParkEmployment) {
        add(ParkItemViewModel_().apply {
            // The park id alone is the row's id, and Epoxy expects ids to be unique among the
            // models built in one pass.
            id(parkEmployment.parkId)
            name(parkEmployment.parkName)
            type(parkEmployment.employmentType)
        })
    }
}
