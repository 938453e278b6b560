/*
 * Builds the support contacts screen in code: a toolbar above a frame that holds the contact list,
 * a no-content view and a centered progress bar. The init block starts a fetch and then observes
 * the view model's state flow, bound to root. Contact changes rebuild the Epoxy models, and
 * fetch-state changes choose which views are visible. Back, refresh, phone and email taps are all
 * forwarded to the view model.
 */
package ru.ralvodex.mozen.support.park.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.support.SupportContact
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import splitties.dimensions.dip
import splitties.views.bottomPadding
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class SupportParkControllerUi(
  @ForegroundActivityContext ctx: Context,
  private val viewModel: SupportParkViewModel
) : Ui {
  override val ctx: Context = ctx

  private val toolbar = view(::MozenToolbar) {
    // Back navigation goes through onBackPressed(), which in this view model calls
    // navigator.navigateBack().
    setOnBackClick { viewModel.onBackPressed() }
  }

  /**
   * setData from the contacts diff rebuilds this list: first the rounded-top spacer, then up to
   * three rows per contact.
   */
  private val contentEpoxyController = object : TypedEpoxyController<List<SupportContact>>() {
    override fun buildModels(data: List<SupportContact>?) {
      add(SpaceItemModel_().apply {
        id("corners")
        height(16)
        backgroundImage(R.drawable.bg_white_secondary_rounded_top_16dp)
      })
      (data ?: emptyList()).forEachIndexed { index, contact ->
        val style = TextStyle.Caption2
        add(TextItemModel_().apply {
          // Ids are built from the index, so contact 0 with both a phone and an email yields
          // contact_title_0, contact_phone_0 and contact_email_0; ids must stay unique within one
          // build.
          id("contact_title_$index")
          text(contact.title)
          style(style)
          color(R.color.color_secondary)
          marginHorizontal(16)
          leftIcon(0)
          height(48)
        })

        // Phone and email rows are optional, so a contact gets only the rows it has; each tap
        // passes that row's own string to the view model.
        contact.phone?.let { phone ->
          add(TextItemModel_().apply {
            id("contact_phone_$index")
            text(phone)
            style(style)
            color(R.color.text_primary)
            marginHorizontal(16)
            leftIcon(R.drawable.ic_phone_24dp)
            height(48)
            onClick {
              viewModel.onPhoneClick(phone)
            }
          })
        }
        contact.email?.let { email ->
          add(TextItemModel_().apply {
            id("contact_email_$index")
            text(email)
            style(style)
            color(R.color.text_primary)
            marginHorizontal(16)
            leftIcon(R.drawable.ic_mail_24dp)
            height(48)
            onClick {
              viewModel.onEmailClick(email)
            }
          })
        }
      }
    }
  }

  private val recyclerView = view(::EpoxyRecyclerView) {
    setBackgroundResource(R.color.white)
    setController(contentEpoxyController)
  }

  /**
   * Stays hidden until a fetch fails; its refresh button runs the same fetch that the init block
   * starts.
   */
  private val noContentView = view(::NoContentView) {
    setVisibility(View.GONE)
    setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)
    onRefreshClick = { viewModel.fetchContent() }
    bottomPadding = dip(16)
  }

  private val progressBar = view(::MozenProgressBar) {
    setVisibility(View.GONE)
  }

  override val root = verticalLayout {
    add(toolbar, LinearLayout.LayoutParams(matchParent, wrapContent))
    // A zero height with weight 1 lets the frame fill the vertical space left under the toolbar.
    add(frameLayout {
      add(recyclerView, lParams(matchParent, matchParent))
      add(noContentView, lParams(matchParent, matchParent))
      add(progressBar, lParams(wrapContent, wrapContent, gravity = Gravity.CENTER))
    }, lParams(matchParent, 0, weight = 1f))
  }

  init {
    viewModel.fetchContent()

    viewModel.stateFlow.observe(root) {
      diff(SupportParkViewModel.State::contacts) { state ->
        contentEpoxyController.setData(state.contacts)
      }
      // loading shows the progress bar, a failure replaces the list with the no-content view
      diff(SupportParkViewModel.State::fetchState) { state ->
        val fetchState = state.fetchState
        // Example: while loading, isFail is false, so the list stays visible under the progress
        // bar and keeps any contacts from an earlier success; after a failure, only the no-content
        // view shows.
        progressBar.setVisibility(if (fetchState.isLoading()) View.VISIBLE else View.GONE)
        noContentView.setVisibility(if (fetchState.isFail()) View.VISIBLE else View.GONE)
        recyclerView.setVisibility(if (!fetchState.isFail()) View.VISIBLE else View.GONE)
      }
    }
  }
}
