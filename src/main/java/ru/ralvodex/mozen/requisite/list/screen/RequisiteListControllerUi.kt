/*
 * Builds the requisite list screen in code: a toolbar with an edit toggle, a rounded content panel
 * holding the title, the list and an empty/error view, two progress overlays and a dismissible
 * banner, all placed in a ContourLayout. Clicks are forwarded to the view model. The view model's
 * stateFlow, observed in init, drives the list data, what is visible and the edit icon. The child
 * views are properties declared before root, so they already exist when root's layout lambdas
 * reference them, and init runs only after all of them are built.
 */
package ru.ralvodex.mozen.requisite.list.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import java.util.UUID
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.setSelectableBackgroundBorderless
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.requisite.list.routing.RequisiteFlow
import ru.ralvodex.mozen.requisite.list.screen.epoxy.RequisiteListEpoxyController
import ru.ralvodex.mozen.requisite.list.screen.view.alfaBannerOnRequisites
import ru.ralvodex.mozen.ui.core.MozenProgressBar
import ru.ralvodex.mozen.ui.core.NoContentView
import ru.ralvodex.mozen.ui.core.WrappedMozenProgressBar
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.style.applyTitleStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.showError
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

class RequisiteListControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: RequisiteListViewModel
) : Ui {

  private val toolbar = view(::MozenToolbar) {
    setOnBackClick {
      viewModel.onBackClick()
    }
  }

  // Circle drawn behind the edit button while deletion mode is enabled
  private val tertiaryCircle = view(::View) {
    isVisible = false
    setBackgroundResource(R.drawable.bg_ui_tertiary_circle)
  }

  /**
   * Tapping only asks the view model to toggle deletion mode. The icon itself is swapped later by
   * the deletionModeEnabled observer.
   */
  private val editButton = imageView {
    setImageResource(R.drawable.ic_edit_24dp)
    imageTintList = context.getColorStateListCompat(R.color.white)
    setSelectableBackgroundBorderless()
    scaleType = ImageView.ScaleType.CENTER_INSIDE

    setOnClickListener {
      viewModel.toggleDeletionMode()
    }
  }

  private val title = textView {
    setPrimaryTextColor()
    applyTitleStyle()
    gravity = Gravity.CENTER_VERTICAL
    setText(R.string.requisite_list_title)
  }

  private val epoxyController = RequisiteListEpoxyController(viewModel)

  /**
   * itemAnimator is null, so each setData rebuild swaps rows without change animations. Overscroll
   * effects are disabled because the list sits inside a nested scroll view.
   */
  private val requisiteList = view(::EpoxyRecyclerView) {
    descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    layoutManager = LinearLayoutManager(context)
    itemAnimator = null
    overScrollMode = View.OVER_SCROLL_NEVER
    setController(epoxyController)
  }

  private val progressBar = view(::MozenProgressBar) {
    isVisible = false
  }

  /**
   * Covers the whole area below the toolbar. It is used for delete requests and for tinkoffState,
   * unlike progressBar, which is used only for the initial content load.
   */
  private val wrappedProgressBar = view(::WrappedMozenProgressBar) {
    isVisible = false
  }

  private val noContent = view(::NoContentView) {
    isVisible = false
    // Refresh passes true, while the first load in init passes false.
    setOnRefreshClick {
      viewModel.fetchContent(true)
    }
  }

  /**
   * The banner starts out visible and is then shown or hidden by the alfaBannerVisible observer. A
   * new random UUID is put into the URL on every click, so each web view request carries a
   * different extId.
   */
  private val alfaBannerOnRequisitesView = alfaBannerOnRequisites {
    isVisible = true
    onBannerClick = {
      viewModel.analytics.logEvent("alfa_banner_requisites_clicked")
      val extId = UUID.randomUUID()
      viewModel.navigator.handleEvent(
        RequisiteFlow.Event.WebViewRequested("https://link.service.example/Y54dR?extId=$extId")
      )
    }
    // Closing only logs the event and notifies the view model. The banner is hidden when the
    // state's alfaBannerVisible flag changes.
    onCloseClick = {
      viewModel.analytics.logEvent("alfa_banner_requisites_close")
      viewModel.closeAlfaBanner()
    }
  }

  private val content = verticalLayout {
    setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)

    add(
      title,
      lParams(width = matchParent, height = dip(48)) {
        leftMargin = dip(16)
        rightMargin = dip(16)
        topMargin = dip(16)
      }
    )
    add(
      requisiteList,
      lParams(width = matchParent, height = wrapContent)
    )
    // A height of 0 with weight 1 lets the no-content view take whatever vertical space the title
    // and list leave. It only gets that space because isFillViewport stretches this layout to the
    // scroll view's height.
    add(
      noContent,
      lParams(width = matchParent, height = 0, weight = 1f) {
        bottomMargin = dip(16)
      }
    )
  }.wrapInNestedScrollView {
    isFillViewport = true
  }

  override val root = view(::ContourLayout) {
    toolbar.layoutBy(
      x = leftTo { parent.left() }.rightTo { parent.right() },
      y = topTo { parent.top() }
    )

    content.layoutBy(
      x = leftTo { parent.left() }.rightTo { parent.right() },
      y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )

    // Occupies the same 32×32 frame as editButton, 8dp in from the toolbar's top-right corner, so
    // the circle sits exactly behind the icon.
    tertiaryCircle.layoutBy(
      x = rightTo { toolbar.right() - 8.xdip }.widthOf { 32.xdip },
      y = topTo { toolbar.top() + 8.ydip }.heightOf { 32.ydip }
    )

    // Laid out after tertiaryCircle, so it is drawn above the circle.
    editButton.layoutBy(
      x = rightTo { toolbar.right() - 8.xdip }.widthOf { 32.xdip },
      y = topTo { toolbar.top() + 8.ydip }.heightOf { 32.ydip }
    )

    // The vertical center is shifted down by the toolbar height. For example, a parent 800px tall
    // with a toolbar bottom at 56 puts the bar's center at 400 + 56 = 456.
    progressBar.layoutBy(
      x = centerHorizontallyTo { parent.centerX() },
      y = centerVerticallyTo { parent.centerY() + toolbar.bottom() }
    )

    wrappedProgressBar.layoutBy(
      x = leftTo { parent.left() }.rightTo { parent.right() },
      y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )

    // Added last, so it floats above the content. It is inset 4dp from each side and sits 20dp
    // above the bottom edge.
    alfaBannerOnRequisitesView.layoutBy(
      x = leftTo { parent.left() + 4.xdip }.rightTo { parent.right() - 4.xdip },
      y = bottomTo { parent.bottom() - 20.ydip }
    )
  }

  init {
    viewModel.fetchContent(false)

    viewModel.stateFlow.observe(root) {
      // The whole state is handed to the Epoxy controller, which builds the rows from it.
      diff { state -> epoxyController.setData(state) }
      diff(RequisiteListViewModel.State::contentState) { props ->
        val contentState = props.contentState
        // Each visibility follows one case of contentState: the list on success, the centered bar
        // while loading, and the refresh view on failure.
        requisiteList.isVisible = contentState.isSuccess()
        progressBar.isVisible = contentState.isLoading()
        noContent.isVisible = contentState.isFail()
      }
      diff(RequisiteListViewModel.State::deleteState) { state ->
        val deleteState = state.deleteState
        // wrappedProgressBar is shared with the tinkoffState observer below.
        wrappedProgressBar.isVisible = deleteState.isLoading()
        // A failure is shown through root.showError and is reported only when deleteState changes.
        if (deleteState is Async.Fail) root.showError(deleteState.error)
      }
      diff(RequisiteListViewModel.State::tinkoffState) { state ->
        val tinkoffState = state.tinkoffState
        wrappedProgressBar.isVisible = tinkoffState.isLoading()
        if (tinkoffState is Async.Fail) root.showError(tinkoffState.error)
      }
      diff(RequisiteListViewModel.State::deletionModeEnabled) { state ->
        val deletionModeEnabled = state.deletionModeEnabled
        tertiaryCircle.isVisible = deletionModeEnabled
        // While deletion mode is on, the button shows a check icon over the circle. Otherwise it
        // shows the edit icon.
        editButton.setImageResource(if (deletionModeEnabled) R.drawable.ic_check_24dp else R.drawable.ic_edit_24dp)
      }
      diff(RequisiteListViewModel.State::alfaBannerVisible) { state ->
        alfaBannerOnRequisitesView.isVisible = state.alfaBannerVisible
      }
    }
  }
}
