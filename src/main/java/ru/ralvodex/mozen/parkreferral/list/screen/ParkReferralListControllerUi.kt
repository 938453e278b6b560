/*
 * Builds the park referral list screen: a toolbar above an Epoxy list whose rows are built from
 * the view model's state. The init block observes the state flow, bound to the root view, and
 * hands each new state to the typed controller, which rebuilds every row. Tapping a row logs an
 * analytics event and opens a bottom sheet. The sheet's two actions either send a details
 * navigation event for that referral, or log a second event and ask the view model to share its
 * invitation link.
 */
package ru.ralvodex.mozen.parkreferral.list.screen

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.parkreferral.core.ParkReferralDescriptionModel_
import ru.ralvodex.mozen.parkreferral.list.routing.ParkReferralListFlow
import ru.ralvodex.mozen.parkreferral.list.screen.view.ActionDialog
import ru.ralvodex.mozen.ui.core.BottomSheetEpoxyDialog
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import ru.ralvodex.mozen.ui.core.view.MozenToolbar

import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.wrapCtxIfNeeded

class ParkReferralListControllerUi(
  @ForegroundActivityContext ctx: Context,
  val viewModel: ParkReferralListViewModel,
  private val analyticsLogger: AnalyticsLogger
) : Ui {
  override val ctx: Context = ctx

  /**
   * Toolbar back press calls onBackPressed(), which in this view model navigates back rather than
   * resetting state.
   */
  private val toolbar = MozenToolbar(ctx.wrapCtxIfNeeded(0)).apply {
    id = View.NO_ID
    setTitle("Приглашения")
    setOnBackClick { viewModel.onBackPressed() }
  }

  /**
   * Each setData call rebuilds the whole row set. A 16-high spacer with a rounded top comes first,
   * then one card for each referral in list order.
   */
  private val listController = object : TypedEpoxyController<ParkReferralListViewModel.State>() {
    override fun buildModels(state: ParkReferralListViewModel.State) {
      add(
        SpaceItemModel_()
          .id("corners")
          .height(16)
          .backgroundImage(R.drawable.bg_white_secondary_rounded_top_16dp)
      )

      // Referral ids serve as the Epoxy model ids, so they must be unique within the list. An
      // empty list shows only the top spacer.
      state.parkReferrals.forEach { parkReferral ->
        add(
          ParkReferralDescriptionModel_()
            .id(parkReferral.id)
            .title(parkReferral.title)
            .description(parkReferral.descriptionShort)
            .parkName(parkReferral.parkName)
            .aggregator(parkReferral.aggregatorType)
            .marginBottomDp(16)
            .onClick {
              // Only the id is handed to the callbacks. sendReferralInvitation looks the referral
              // up again in whatever state is current when the user taps send.
              val parkReferralId = parkReferral.id
              analyticsLogger.logEvent("ParkReferral_ActionDialog_Showed")

              val onDetail = {
                viewModel.navigator.handleEvent(ParkReferralListFlow.Event.ParkReferralDetailsRequested(parkReferralId))
              }
              val onInvitationSend = {
                analyticsLogger.logEvent("ParkReferral_SendInvitation_Clicked")
                viewModel.sendReferralInvitation(parkReferralId)
              }

              // A new sheet is built on every tap from the foreground activity context. Its title
              // is the park name, and it holds the two callbacks above.
              BottomSheetEpoxyDialog.Builder(ctx)
                .apply {
                  controller = ActionDialog(
                    title = parkReferral.parkName,
                    onDetailsClick = onDetail,
                    onSendClick = onInvitationSend
                  )
                }
                .build()
                .show()
            }
        )
      }
    }
  }

  private val list = EpoxyRecyclerView(ctx.wrapCtxIfNeeded(0)).apply {
    id = View.NO_ID
    setBackgroundResource(R.color.white)
    // The controller is attached here, before init starts feeding it data, so the first state
    // already has a view to render into.
    setController(listController)
    layoutManager = LinearLayoutManager(context)
  }

  /**
   * Property initializers run in declaration order, so toolbar, listController and list all exist
   * before this layout positions them and before init observes state.
   */
  override val root: View = ContourLayout(ctx.wrapCtxIfNeeded(0)).apply {
    id = View.NO_ID

    toolbar.layoutBy(
      x = matchParentWidth(),
      y = topTo { parent.top() }
    )

    // The list fills the space between the toolbar and the bottom of the parent
    list.layoutBy(
      x = matchParentWidth(),
      y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )
  }

  /**
   * The initial empty state, and each one after it, goes through setData. That call makes the
   * Epoxy controller rebuild its models.
   */
  init {
    viewModel.stateFlow
      .observe(root) {
        diff { newState ->
          listController.setData(newState)
        }
      }
  }
}
