/*
 * Builds the settings list screen with Splitties views inside a Contour root: a toolbar pinned at
 * the top, and below it a scrolling vertical list with the profile, dividers, menu rows, a close
 * button, a footer and an app info line. Each row's click logs an analytics event (one row skips
 * this) and then calls a view model navigation method. The init block observes the view model's
 * state flow against root and pairs each selector object with a binder that writes one state field
 * into a public view. Kotlin runs property initializers top to bottom, and init comes after all
 * the views, so every view exists before any binder is attached.
 */
package ru.ralvodex.mozen.settings.list.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.view.updatePadding
import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.connect.on
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.settings.list.screen.view.KodeWithLove
import ru.ralvodex.mozen.settings.list.screen.view.ProfileView
import ru.ralvodex.mozen.settings.list.screen.view.createDivider
import ru.ralvodex.mozen.ui.core.style.applyButtonTextStyle
import ru.ralvodex.mozen.ui.core.style.applyRegularTextStyle
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.setLeftDrawableTint
import ru.ralvodex.mozen.ui.core.util.setRightDrawableTint
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.textView

class SettingsListControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  val viewModel: SettingsListViewModel,
  val analytics: AnalyticsLogger
) : Ui {

  val toolbar = MozenToolbar(ctx).apply {
    id = View.NO_ID
  }

  val profile = ProfileView(ctx).apply {
    id = View.NO_ID
  }

  /**
   * Its text and visibility are set only from state, by AppInfoTextBinder and
   * AppInfoVisibilityBinder.
   */
  val appInfoView = textView {
    applyRegularTextStyle()
    setPrimaryTextColor()
  }

  /**
   * Held as a property rather than built inline so that ReferralsVisibilityBinder can hide it when
   * the referral count is not positive.
   */
  val referralsView = menuItem(
    leftIconRes = R.drawable.ic_add_friend_24dp,
    rightIconRes = R.drawable.ic_chevron_right_24dp,
    text = "Пригласить друзей",
    onClickListener = View.OnClickListener {
      analytics.logEvent("referral list click")
      viewModel.openParkReferrals()
    }
  )

  /**
   * Contour places only two children here, the toolbar and the scroll container; the list rows are
   * laid out by the LinearLayout inside it.
   */
  override val root = ContourLayout(ctx).apply {

    id = View.NO_ID

    // Despite the name, this val holds the result of wrapInNestedScrollView, not the LinearLayout,
    // and that result is what layoutBy positions below.
    val scrollView = LinearLayout(ctx).apply {
      id = View.NO_ID
      orientation = LinearLayout.VERTICAL
      setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)
      add(profile, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
      // The 8dp divider separates the profile header from the menu rows, and each row gets a fixed
      // height of 56dp.
      add(createDivider(), LinearLayout.LayoutParams(MATCH_PARENT, dip(8)))
      add(menuItem(
        leftIconRes = R.drawable.ic_contact_24dp,
        rightIconRes = R.drawable.ic_chevron_right_24dp,
        text = "Настройки",
        onClickListener = View.OnClickListener {
          analytics.logEvent("settings contacts click")
          viewModel.openAuthSettings()
        }
      ), LinearLayout.LayoutParams(MATCH_PARENT, dip(56)))
      add(menuItem(
        leftIconRes = R.drawable.ic_card_24dp,
        rightIconRes = R.drawable.ic_chevron_right_24dp,
        text = "Карты и счета",
        onClickListener = View.OnClickListener {
          analytics.logEvent("settings user management click")
          viewModel.openRequisites()
        }
      ), LinearLayout.LayoutParams(MATCH_PARENT, dip(56)))
      add(referralsView, LinearLayout.LayoutParams(MATCH_PARENT, dip(56)))
      add(menuItem(
        leftIconRes = R.drawable.ic_zanat_24dp,
        rightIconRes = R.drawable.ic_chevron_right_24dp,
        text = "Тип занятости",
        onClickListener = View.OnClickListener {
          viewModel.openEnterpriseType()
        }
      ), LinearLayout.LayoutParams(MATCH_PARENT, dip(56)))
      // Built but never added to the list
      menuItem(
        leftIconRes = R.drawable.ic_nalog_24dp,
        rightIconRes = R.drawable.ic_chevron_right_24dp,
        text = "Налоги и взносы ИП",
        onClickListener = View.OnClickListener {
        }
      )
      add(menuItem(
        leftIconRes = R.drawable.ic_car_24dp,
        rightIconRes = R.drawable.ic_chevron_right_24dp,
        text = "Контакты парка",
        onClickListener = View.OnClickListener {
          analytics.logEvent("settings contacts click")
          viewModel.openParkContacts()
        }
      ), LinearLayout.LayoutParams(MATCH_PARENT, dip(56)))
      // This 26dp spacer plus the next divider's 16dp top margin leaves a 42dp gap between the
      // last menu row and the divider.
      add(Space(context).apply {
        id = View.NO_ID
      }, LinearLayout.LayoutParams(MATCH_PARENT, dip(26)))
      add(createDivider(), LinearLayout.LayoutParams(MATCH_PARENT, dip(8)).apply {
        topMargin = dip(16)
      })
      // Built but never added to the list
      ctx.textView {
        text = "Оценить в Google Play"
        gravity = Gravity.CENTER
        applyButtonTextStyle()
        setAccentTextColor()
        setSelectableBackground()
        setOnClickListener {
          analytics.logEvent("rate app")
          viewModel.openGooglePlay()
        }
      }
      add(createDivider(), LinearLayout.LayoutParams(MATCH_PARENT, dip(8)))
      add(ctx.textView {
        text = "Закрыть приложение"
        gravity = Gravity.CENTER
        applyButtonTextStyle()
        setTextColor(context.getColor(R.color.accent_attention))
        setSelectableBackground()
        setOnClickListener {
          analytics.logEvent("close app")
          viewModel.closeApp()
        }
      }, LinearLayout.LayoutParams(MATCH_PARENT, dip(56)))
      // The footer has a height of 0 and a weight of 1, so it takes whatever vertical space the
      // list has left over. This pushes the app info line to the bottom of the viewport.
      add(KodeWithLove(ctx).apply {
        id = View.NO_ID
        setOnClickListener {
          analytics.logEvent("footer path click")
        }
      }, LinearLayout.LayoutParams(MATCH_PARENT, 0).apply {
        weight = 1f
        minimumHeight = dip(128)
      })
      // The app info line sits last, so with the weighted footer above it, it stays at the bottom
      // when the content is shorter than the screen.
      add(appInfoView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
        topMargin = dip(8)
        bottomMargin = dip(16)
        leftMargin = dip(16)
        rightMargin = dip(16)
      })

    }.wrapInNestedScrollView(initView = {
      isFillViewport = true
    })

    // The toolbar spans the full width, and its top sits at the parent's top padding through
    // ParentTopSolver.
    toolbar.layoutBy(
      matchParentX(),
      topTo(ParentTopSolver)
    )
    // The scroll container fills the space from the toolbar's bottom to the parent's bottom edge,
    // so its height depends on the toolbar being laid out first.
    scrollView.layoutBy(
      matchParentX(),
      topTo { toolbar.bottom() }.bottomTo(ParentBottomSolver)
    )
  }

  init {
    // The observation is tied to root, and each on(selector, binder) pair maps one state field to
    // one view update.
    viewModel.stateFlow.observe(root) {
      on(UserNameProperty, UserNameBinder(this@SettingsListControllerUi))
      // The selector gives the count, and the binder shows the referrals row only when it is
      // positive.
      on(ReferralsCountProperty, ReferralsVisibilityBinder(this@SettingsListControllerUi))
      on(AppInfoProperty, AppInfoTextBinder(this@SettingsListControllerUi))
      // Text and visibility are bound separately, so the app info line can hold text while hidden.
      on(ShowAppInfoProperty, AppInfoVisibilityBinder(this@SettingsListControllerUi))
    }
  }

  // Settings row: start icon, text and a trailing icon, tinted and clickable
  @Suppress("NOTHING_TO_INLINE")
  private inline fun menuItem(
    leftIconRes: Int,
    rightIconRes: Int,
    text: String,
    onClickListener: View.OnClickListener
  ): TextView = textView {
    this.text = text
    gravity = Gravity.CENTER_VERTICAL
    // The 8dp padding spaces the icons from the text, and the 16dp horizontal padding insets the
    // row content from the screen edges.
    compoundDrawablePadding = dip(8)
    updatePadding(left = dip(16), right = dip(16))
    applyRegularTextStyle()
    setPrimaryTextColor()
    // The icons are set as start and end compound drawables, then tinted: the leading one in the
    // accent colour and the trailing chevron in the technical colour.
    setCompoundDrawableResources(start = leftIconRes, end = rightIconRes)
    setLeftDrawableTint(R.color.accent)
    setRightDrawableTint(R.color.ui_technical)
    setSelectableBackground()
    // The caller's listener decides both the analytics event and the navigation target, so this
    // helper stays free of row-specific logic.
    setOnClickListener(onClickListener)
  }
}
