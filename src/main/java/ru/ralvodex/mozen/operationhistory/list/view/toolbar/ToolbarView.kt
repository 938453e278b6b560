/*
 * Builds a collapsing app bar. Its CollapsingToolbarLayout stacks the passed balance selector, a
 * pinned toolbar, a centered icon and a title, in that drawing order. Scrolling collapses the bar
 * down to the toolbar, and an offset listener limits how far the title moves with it. Callers fill
 * the bar through setIcon and setName. They may assign onNavigateBackClick at any time, because it
 * is read on each click.
 */
package ru.ralvodex.mozen.operationhistory.list.view.toolbar

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.operationhistory.list.view.balanceselector.BalanceSelectorView
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor

import splitties.dimensions.dip
import splitties.resources.dimenPxSize
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent
import splitties.views.topPadding

class ToolbarView(
  context: Context,
  balanceSelectorView: BalanceSelectorView,
  hasBackButton: Boolean
) : AppBarLayout(context, null, R.attr.appBarLayoutStyle) {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  val icon: ImageView
  val title: TextView

  var onNavigateBackClick: (() -> Unit)? = null

  init {
    val toolbar = view<Toolbar> {
      setBackgroundResource(R.color.surface_dark_primary)
      if (hasBackButton) {
        setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        // This is only wired when hasBackButton is true. Without it the toolbar has no navigation
        // icon and the callback is never called.
        setNavigationOnClickListener { onNavigateBackClick?.invoke() }
      }
    }
    icon = view<ImageView>()
    title = view<TextView> {
      gravity = Gravity.CENTER_HORIZONTAL
      applyStyleOption12()
      setPrimaryInverseTextColor()
    }
    val collapsingContainer = view<CollapsingToolbarLayout> {
      // The 96dp top padding leaves room for the icon and the title that are drawn over the
      // selector's top area. The icon sits at a 16dp margin and is 40dp tall, and the title starts
      // at 58dp.
      balanceSelectorView.topPadding = balanceSelectorView.dip(96)
      addView(balanceSelectorView, lParams(matchParent, matchParent))
      addView(toolbar, CollapsingToolbarLayout.LayoutParams(matchParent, dimenPxSize(R.dimen.abc_action_bar_default_height_material)).apply {
        collapseMode = CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN
        parallaxMultiplier = 0.5f
      })
      addView(icon, CollapsingToolbarLayout.LayoutParams(dip(40), dip(40)).apply {
        gravity = Gravity.CENTER_HORIZONTAL
        topMargin = dip(16)
      })
      // The qualified name is needed here, because inside this block a plain title would resolve
      // to the CollapsingToolbarLayout's own title property.
      addView(this@ToolbarView.title, CollapsingToolbarLayout.LayoutParams(matchParent, wrapContent).apply {
        topMargin = dip(58)
        leftMargin = dip(24)
        rightMargin = dip(24)
      })
    }
    setBackgroundResource(R.color.surface_dark_primary)
    addView(collapsingContainer, AppBarLayout.LayoutParams(matchParent, wrapContent).apply {
      scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
    })
    addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
      override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset is zero when the bar is expanded and grows negative while it collapses.
        // With a 120px icon, an offset of -200 gives a translation of 80px and an offset of -100
        // gives 0. The title's net upward movement is therefore capped at the icon height.
        title.translationY = (-verticalOffset - icon.height).coerceAtLeast(0).toFloat()
      }
    })
  }

  fun setIcon(iconRes: IconRes?) {
    icon.apply {
      if (iconRes != null) {
        setImageResource(iconRes.iconRes)
        val color = iconRes.iconTintColorRes?.let {
          context.getColorStateListCompat(it)
        }
        imageTintList = color
        if (iconRes.iconTintColorRes == null) {
          // сбросить
          drawable?.setTintList(null)
        }
      } else {
        setImageDrawable(null)
      }
    }
  }

  fun setName(name: String?) {
    title.text = name
  }
}
