/*
 * Builds the details screen view: a toolbar, a scrolling Epoxy list and a send button, all placed
 * in a ContourLayout. The view model's state flow drives the view. Whenever the observed state
 * carries a park referral, the toolbar title becomes the park name, and the referral and its
 * support questions go to the list controller, which rebuilds its rows. Back presses, question
 * taps and the button all call into the same view model, and the button logs an analytics event
 * first.
 */
package ru.ralvodex.mozen.parkreferral.details.screen

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.Typed2EpoxyController
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.domain.entity.referral.ParkReferral
import ru.ralvodex.mozen.domain.entity.support.SupportQuestion
import ru.ralvodex.mozen.parkreferral.core.parkReferralDescription
import ru.ralvodex.mozen.ui.core.epoxy.spaceItem
import ru.ralvodex.mozen.ui.core.epoxy.textItem
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.util.centerHorizontally
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.popularQuestions
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

class ParkReferralDetailsControllerUi(
    @ForegroundActivityContext
    override val ctx: Context,
    val viewModel: ParkReferralDetailsViewModel,
    val analyticsLogger: AnalyticsLogger
) : Ui {
    override val root: View

    val toolbar = ctx.view(::MozenToolbar) {
        setOnBackClick {
            viewModel.onBackPressed()
        }
    }

    /**
     * Epoxy needs each id to be unique within one build so it can diff rows between setData calls.
     * The rows appear on screen in the order they are built below.
     */
    private val listController: Typed2EpoxyController<ParkReferral, List<SupportQuestion>> =
        object : Typed2EpoxyController<ParkReferral, List<SupportQuestion>>() {
            override fun buildModels(parkReferral: ParkReferral, questions: List<SupportQuestion>) {
                // Starts the list with a short strip whose background gives the content rounded
                // top corners.
                spaceItem {
                    id("corners")
                    height(16)
                    backgroundImage(R.drawable.bg_white_secondary_rounded_top_16dp)
                }
                parkReferralDescription {
                    id("card")
                    title(parkReferral.title)
                    description(parkReferral.descriptionShort)
                    parkName(parkReferral.parkName)
                    aggregator(parkReferral.aggregatorType)
                    marginBottomDp(16)
                }
                textItem {
                    id("title")
                    text("Условия")
                    style(TextStyle.Subtitle1)
                    marginBottom(8)
                }
                textItem {
                    id("description")
                    singleLine = false
                    text(parkReferral.descriptionFull)
                    style(TextStyle.Body1)
                    marginBottom(24)
                }
                // If there are no questions, the popular questions block is left out entirely
                // rather than shown empty.
                val isQuestionsNotEmpty = questions.isNotEmpty()
                if (isQuestionsNotEmpty) {
                    popularQuestions {
                        id("popular_questions")
                        questions(questions)
                        // Opens the tapped question's url in a custom tab through the view model's
                        // url opener.
                        onItemClick { url ->
                            viewModel.urlOpener.openCustomTab(url!!)
                        }
                    }
                }
                // This trailing space lets the last rows scroll clear of the button, which is
                // drawn over the bottom of the list.
                spaceItem {
                    id("bottom_space")
                    height(96)
                }
            }
        }

    init {
        val recyclerView: EpoxyRecyclerView = ctx.view(::EpoxyRecyclerView) {
            setController(listController)
            setLayoutManager(LinearLayoutManager(context))
            setBackgroundResource(R.color.white)
        }
        val button = ctx.view(::MozenButton) {
            text = "Отправить приглашение"
            // Logs the click first, then reads the current state through withState and runs a
            // SendReferralInvitation built for this view model with that state.
            setOnClickListener {
                analyticsLogger.logEvent("Click on Share screen")
                viewModel.withState { SendReferralInvitation(viewModel)(it) }
            }
        }

        // All three views are centered horizontally. The toolbar starts at the parent's top
        // padding, and the list runs from the toolbar's bottom to the parent's bottom. The button
        // overlaps the list, with its bottom 24dp above the parent's bottom.
        root = ctx.view(::ContourLayout) {
            toolbar.layoutBy(
                centerHorizontally(),
                topTo { YInt(parent.padding().top) }
            )
            recyclerView.layoutBy(
                centerHorizontally(),
                topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
            )
            button.layoutBy(
                centerHorizontally(),
                bottomTo { parent.bottom() - 24.dip }
            )
        }

        viewModel.stateFlow.observe(root) {
            diff { ns ->
                val parkReferral = ns.parkReferral
                // Nothing is set until the state holds a park referral, so before then the toolbar
                // title and the list stay empty.
                if (parkReferral != null) {
                    toolbar.setTitle(parkReferral.parkName)
                    val popularQuestions = ns.questions
                    // setData passes both values to buildModels, which rebuilds every row from
                    // them.
                    listController.setData(parkReferral, popularQuestions)
                }
            }
        }
    }
}
