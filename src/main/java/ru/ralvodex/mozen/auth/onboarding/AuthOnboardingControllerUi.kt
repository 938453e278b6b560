/*
 * Builds the onboarding screen as a ContourLayout with a toolbar, a ViewPager2 whose pages come
 * from an Epoxy controller, and a bottom button. User input goes to the view model: a page swipe
 * calls newPageSelected and a button click calls nextStep. The view model's state flow is observed
 * on the root view and split by field: pages rebuild the pager models, isLoginEnabled restyles the
 * button, and goToNextPage moves the pager forward.
 */
package ru.ralvodex.mozen.auth.onboarding

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.diff as changedTo
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.getColor2
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.getThemeColor
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.auth.onboarding.view.OnboardingItemViewModel_
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.RectPagerIndicatorDecoration
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

class AuthOnboardingControllerUi(
  @ForegroundActivityContext ctx: Context,
  val viewModel: AuthOnboardingViewModel
) : Ui
{
  override val ctx: Context = ctx
  private val secondaryColor = ctx.getThemeColor(R.attr.colorSecondary)
  private val transparentColor = ctx.getColor2(R.color.transparent)
  private val whiteColorStateList = ctx.getColorStateListCompat(R.color.white)
  // A 2dp stroke converted to pixels and truncated; for example, density 2.75 gives 5.5, which
  // becomes 5 px.
  private val strokeWidth = (2 * ctx.resources.displayMetrics.density).toInt()

  private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      viewModel.newPageSelected(position)
    }
  }

  private val toolbar: MozenToolbar = view(::MozenToolbar) {
    setBackgroundColor(ctx.getColor2(R.color.transparent))
  }

  private val epoxyController = object : TypedEpoxyController<AuthOnboardingViewModel.State>() {
    override fun buildModels(state: AuthOnboardingViewModel.State) {
      state.pages.forEachIndexed { i, page ->
        add(OnboardingItemViewModel_().apply {
          // Each model is keyed by its page index, so Epoxy matches pages by position when the
          // list is rebuilt.
          id(i.toLong())
          text(page.text)
          image(page.imageRes)
        })
      }
    }
  }
  private val pager: ViewPager2 = view(::ViewPager2) {
    val defaultStyle = RectPagerIndicatorDecoration.LIGHT_STYLE
    addItemDecoration(
      RectPagerIndicatorDecoration(
        context,
        RectPagerIndicatorDecoration.Style(
          R.color.white,
          R.color.dark_blue,
          false,
          defaultStyle.indicatorHeightDp,
          defaultStyle.rectHeightDp,
          defaultStyle.rectWidthDp
        )
      )
    )
    // The adapter stays empty until the first setData call in the state observer builds models.
    adapter = epoxyController.adapter
  }
  private val button: MozenButton = view(::MozenButton) {
    setOnClickListener { viewModel.nextStep() }
  }

  override val root = view(::ContourLayout) {
    setBackgroundResource(R.drawable.bg_onboarding)
    toolbar.layoutBy(
      matchParentX(),
      topTo { (parent.padding().top + 32.dip).toY() }
    )
    pager.layoutBy(
      matchParentX(),
      topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )
    button.layoutBy(
      matchParentX(),
      bottomTo { parent.bottom() - 48.dip }
    )
    // When the root is already attached, the callback is registered now; otherwise a one-shot
    // listener registers it on the first attach and then removes itself.
    if (isAttachedToWindow) pager.registerOnPageChangeCallback(onPageChangeCallback)
    else addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(view: View) {
        removeOnAttachStateChangeListener(this)
        pager.registerOnPageChangeCallback(onPageChangeCallback)
      }

      override fun onViewDetachedFromWindow(view: View) {}
    })
    if (!isAttachedToWindow) pager.unregisterOnPageChangeCallback(onPageChangeCallback)
    else addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(view: View) {}
      override fun onViewDetachedFromWindow(view: View) {
        removeOnAttachStateChangeListener(this)
        pager.unregisterOnPageChangeCallback(onPageChangeCallback)
      }
    })
  }

  init {
    viewModel.stateFlow.observe(root) {
      changedTo(AuthOnboardingViewModel.State::pages) { state -> epoxyController.setData(state) }
      changedTo(AuthOnboardingViewModel.State::isLoginEnabled) { state ->
        button.text = if (state.isLoginEnabled) "Войти" else "Далее"
        // Outlined style until login becomes available
        val outlined = !state.isLoginEnabled
        with(button.binding.mozenButtonButton) {
          setBackgroundColor(if (outlined) transparentColor else secondaryColor)
          strokeColor = if (outlined) whiteColorStateList else null
          // The qualified this is needed because inside with() a plain strokeWidth means the
          // button's own property.
          strokeWidth = if (outlined) this@AuthOnboardingControllerUi.strokeWidth else 0
        }
      }
      changedTo(AuthOnboardingViewModel.State::goToNextPage) { state ->
        if (state.goToNextPage) pager.setCurrentItem(pager.currentItem + 1)
      }
    }
  }
}
