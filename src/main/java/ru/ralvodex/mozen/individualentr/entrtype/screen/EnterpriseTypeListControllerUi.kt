/*
 * Builds its views once, pins them in a ContourLayout and then drives them from the view model's
 * state flow. Construction has two steps: it asks the view model for content with the flag false,
 * then observes stateFlow tied to root. The whole state goes to the Epoxy controller on every
 * change, while the progress bar and the no-content view are toggled only when contentState
 * changes. The no-content view's refresh calls the same fetchContent with the flag true.
 */
package ru.ralvodex.mozen.individualentr.entrtype.screen

import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.individualentr.entrtype.screen.epoxy.EnterpriseTypeListEpoxyController
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

/**
 * The employment type of each park: a toolbar with back, the parks list (EnterpriseTypeListEpoxyController),
 * a progress bar while it loads and the no-content view with refresh when loading fails. Written
 * from its factory and controller, the only callers.
 */
class EnterpriseTypeListControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: EnterpriseTypeListViewModel
) : Ui {

  private val toolbar = view(::MozenToolbar) {
    setTitle("Тип занятости")
    setOnBackClick { viewModel.onBackPressed() }
  }

  private val epoxyController = EnterpriseTypeListEpoxyController(viewModel)

  private val list = view(::EpoxyRecyclerView) {
    layoutManager = LinearLayoutManager(context)
    setController(epoxyController)
  }

  /**
   * Hidden at start; only the contentState diff below makes it visible.
   */
  private val progressBar = view(::MozenProgressBar) { isVisible = false }

  private val noContent = view(::NoContentView) {
    isVisible = false
    // The only call with true; the first load in init passes false.
    setOnRefreshClick { viewModel.fetchContent(true) }
  }

  override val root = view(::ContourLayout) {
    toolbar.layoutBy(matchParentX(), topTo { parent.top() })
    // The list and the no-content view share the same bounds under the toolbar, so when shown the
    // no-content view covers the list area, while the progress bar centres on the whole screen.
    list.layoutBy(matchParentX(), topTo { toolbar.bottom() }.bottomTo { parent.bottom() })
    progressBar.layoutBy(centerHorizontallyTo { parent.centerX() }, centerVerticallyTo { parent.centerY() })
    noContent.layoutBy(matchParentX(), topTo { toolbar.bottom() }.bottomTo { parent.bottom() })
  }

  init {
    viewModel.fetchContent(false)

    viewModel.stateFlow.observe(root) {
      // A diff with no selector hands every new state to the controller, which rebuilds its rows
      // from it.
      diff { state -> epoxyController.setData(state) }
      // Runs only when contentState differs from the previous value, so other state changes leave
      // the two overlays as they are.
      diff(EnterpriseTypeListViewModel.State::contentState) { state ->
        progressBar.isVisible = state.contentState.isLoading()
        noContent.isVisible = state.contentState.isFail()
      }
    }
  }
}
