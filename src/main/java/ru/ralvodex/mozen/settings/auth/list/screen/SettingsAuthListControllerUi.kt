/*
 * Builds the signed-in user's settings screen in code, sends user taps to the view model and
 * redraws parts of the screen from its state flow. The widgets are created as fields and stacked
 * in a scrollable column. A ContourLayout root pins the toolbar to the top, places the column
 * below it, and lays the logout and save controls over the bottom edge. Each listener wraps its
 * event in an Action for viewModel.onAction. Kotlin runs property initializers and the init block
 * in declaration order, so every widget exists before init loads content and subscribes to
 * stateFlow.
 */
package ru.ralvodex.mozen.settings.auth.list.screen

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.google.android.material.textfield.TextInputLayout

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.settings.auth.list.screen.SettingsAuthListViewModel.State
import ru.ralvodex.mozen.ui.core.style.applyStyleOption13
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption8
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.wrapInNestedScrollView
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import com.squareup.contour.ContourLayout

import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.horizontalPadding
import splitties.views.inflate
import splitties.views.padding

class SettingsAuthListControllerUi(
  @ForegroundActivityContext
  override val ctx: Context,
  private val viewModel: SettingsAuthListViewModel,
  private val analytics: AnalyticsLogger
) : Ui {
  private val toolbar = view(::MozenToolbar) {
    setOnBackClick {
      viewModel.onBackPressed()
    }
  }

  private val titleView = textView {
    setPrimaryTextColor()
    applyStyleOption4()
    gravity = Gravity.CENTER_VERTICAL
    text = "Настройки"
  }

  /**
   * Both text fields inflate the same layout, so their EditTexts would otherwise carry the same
   * id; clearing it stops them from sharing one. The !! throws if the inflated layout has no
   * EditText.
   */
  private val nameLayout = ctx.inflate<TextInputLayout>(R.layout.text_view_layout_view).apply {
    editText!!.id = View.NO_ID
    hint = "Имя"
  }

  /**
   * Disabled, so the phone number cannot be edited here; its text comes only from state.
   */
  private val phoneLayout = ctx.inflate<TextInputLayout>(R.layout.text_view_layout_view).apply {
    editText!!.id = View.NO_ID
    hint = "Телефон"
    isEnabled = false
  }

  private val changeAccessCodeView = textView {
    text = "Изменить код доступа"
    gravity = Gravity.CENTER_VERTICAL
    horizontalPadding = dip(16)
    applyStyleOption7()
    setPrimaryTextColor()
    setCompoundDrawableResources(end = R.drawable.ic_chevron_right_24dp)
    setSelectableBackground()
    setOnClickListener {
      viewModel.onAction(Action.ChangeAccessCode)
    }
  }

  /**
   * CompoundButton toggles itself before the click listener runs, so isChecked already holds the
   * new value. A tap that turns the switch on sends FingerprintAuthEnabled(true).
   */
  private val fingerprintSwitch = view(::SwitchCompat) {
    text = "Использовать данные биометрии"
    gravity = Gravity.CENTER_VERTICAL
    horizontalPadding = dip(16)
    applyStyleOption7()
    setPrimaryTextColor()
    setSelectableBackground()
    setOnClickListener {
      viewModel.onAction(Action.FingerprintAuthEnabled(isChecked))
    }
  }

  /**
   * Works like fingerprintSwitch: the action carries the state the switch has just moved to.
   */
  private val newsSwitch = view(::SwitchCompat) {
    text = "News-уведомления"
    gravity = Gravity.CENTER_VERTICAL
    horizontalPadding = dip(16)
    applyStyleOption7()
    setPrimaryTextColor()
    setSelectableBackground()
    setOnClickListener {
      viewModel.onAction(Action.NewsAuthEnabled(isChecked))
    }
  }

  private val newsItemInfo = textView {
    gravity = Gravity.START
    text =
      "Акции, бонусы, новости, персональные предложения и многое другое"
    horizontalPadding = dip(16)
    applyStyleOption13()
    setTertiaryTextColor()
    setSelectableBackground()
  }


  /**
   * Starts with no text; the profileToDeleted diff in init picks the label. The same tap toggles
   * deletion both ways.
   */
  private val deleteAccountView = textView {
    gravity = Gravity.CENTER_VERTICAL
    horizontalPadding = dip(16)
    applyStyleOption7()
    setPrimaryTextColor()
    setCompoundDrawableResources(end = R.drawable.ic_chevron_right_24dp)
    setSelectableBackground()
    setOnClickListener {
      viewModel.onAction(Action.ToggleAccountDeletion)
    }
  }

  /**
   * Hidden in init and shown only while the profile is marked for deletion.
   */
  private val deleteInfoView = textView {
    gravity = Gravity.CENTER_VERTICAL
    horizontalPadding = dip(16)
    applyStyleOption13()
    setSecondaryTextColor()
    setSelectableBackground()
  }

  /**
   * Sends whatever the name field holds when tapped, read through the tvValue() getter. An empty
   * field sends "".
   */
  private val saveButton: MozenButton = view(::MozenButton) {
    text = "Сохранить"
    setOnClickListener {
      viewModel.onAction(Action.ChangeName(nameLayout.tvValue()))
    }
  }

  private val logout = textView {
    text = "Выйти из аккаунта"
    padding = dip(16)
    gravity = Gravity.CENTER
    applyStyleOption8()
    setTextColor(context.getColor(R.color.ui_blue))
    setSelectableBackground()
    setOnClickListener {
      viewModel.onAction(Action.Logout)
    }
  }

  /**
   * isFillViewport stretches the column to at least the scroll view's height, so the rounded white
   * background reaches the bottom even when the content is short.
   */
  private val content = verticalLayout {
    setBackgroundResource(R.drawable.bg_white_rounded_top_16dp)
    addView(
      titleView,
      lParams(
        width = matchParent,
        height = dip(48)
      ) {
        leftMargin = dip(16)
        rightMargin = dip(16)
        topMargin = dip(16)
      }
    )
    addView(
      nameLayout,
      lParams(
        width = matchParent
      ) {
        topMargin = dip(16)
      }
    )
    addView(
      phoneLayout,
      lParams(
        width = matchParent
      ) {
        topMargin = dip(16)
      }
    )
    addView(
      changeAccessCodeView,
      lParams(
        width = matchParent,
        height = dip(56)
      ) {
      }
    )
    addView(
      fingerprintSwitch,
      lParams(
        width = matchParent,
        height = dip(56)
      ) {
      }
    )
    addView(
      newsSwitch,
      lParams(
        width = matchParent
      ) {
      }
    )
    addView(
      newsItemInfo,
      lParams(
        width = matchParent
      ) {
        topMargin = dip(5)
      }
    )

    addView(
      deleteAccountView,
      lParams(
        width = matchParent,
        height = dip(56)
      ) {
      }
    )
    addView(
      deleteInfoView,
      lParams(
        width = matchParent,
        height = dip(56)
      ) {
      }
    )
  }.wrapInNestedScrollView {
    isFillViewport = true
  }

  /**
   * Contour evaluates these lambdas during layout, so logout can refer to saveButton before
   * saveButton's own layoutBy. The content column runs to the parent's bottom, so the logout and
   * save controls sit over its lower part, with logout 8 dp above the button and the button 24 dp
   * above the bottom.
   */
  override val root = view(::ContourLayout) {
    toolbar.layoutBy(
      matchParentX(),
      topTo { parent.top() }
    )
    content.layoutBy(
      matchParentX(),
      topTo { toolbar.bottom() }
        .bottomTo { parent.bottom() }
    )
    logout.layoutBy(
      matchParentX(),
      bottomTo { saveButton.top() - 8.ydip }
    )
    saveButton.layoutBy(
      matchParentX(),
      bottomTo { parent.bottom() - 24.ydip }
    )
  }

  init {
    deleteInfoView.isGone = true
    // Content is requested before the subscription below is set up, and the subscription is bound
    // to root.
    viewModel.fetchContent()
    viewModel.stateFlow.observe(root) {
      // Each diff block names the State properties it reads and updates only the widgets driven by
      // them.
      diff(State::isFingerprintAvailable, State::isFingerprintEnabled, State::name, State::phoneNumber) { state ->
        fingerprintSwitch.isChecked = state.isFingerprintEnabled
        fingerprintSwitch.isVisible = state.isFingerprintAvailable
        nameLayout.tvValue(state.name)
        phoneLayout.tvValue(state.phoneNumber)
      }
      diff(State::isSubscriptionAdsEnabled) { state ->
        newsSwitch.isChecked = state.isSubscriptionAdsEnabled
      }
      // For example, profileToDeleted = true gives the label "Восстановить аккаунт" and shows the
      // info line with profileValidUntil formatted into the string resource. False gives "Удалить
      // аккаунт" and hides the info line.
      diff(State::profileToDeleted) { state ->
        val profileToDeleted = state.profileToDeleted
        deleteAccountView.text = if (profileToDeleted) "Восстановить аккаунт" else "Удалить аккаунт"
        deleteInfoView.isVisible = profileToDeleted
        deleteInfoView.text =
          ctx.getString(R.string.profile_delete_info, state.profileValidUntil)
      }
    }
  }
}

/**
 * Writes into the layout's EditText and throws IllegalStateException if there is none. A null
 * value leaves the field empty.
 */
private infix fun TextInputLayout.tvValue(data: String?) {
  (editText ?: error("No EditText found! Make sure it has been added first."))
    .setText(data)
}

/**
 * Every user intent this screen sends to onAction. Objects are fixed commands; data classes carry
 * the value the user chose or typed.
 */
sealed class Action {
  object Logout : Action()
  object ChangeAccessCode : Action()
  object ToggleAccountDeletion : Action()
  data class FingerprintAuthEnabled(val enabled: Boolean) : Action()
  data class NewsAuthEnabled(val enabled: Boolean) : Action()
  data class ChangeName(val newName: String) : Action()
}

/**
 * Reads the EditText's current text as a String and throws if the layout has no EditText.
 */
private fun TextInputLayout.tvValue() = (editText ?: error("No EditText found! Make sure it has been added first."))
  .text.toString()
