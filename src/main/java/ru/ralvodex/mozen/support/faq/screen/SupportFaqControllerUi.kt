/*
 * Builds the help screen's view tree: a toolbar, an Epoxy list of FAQ entries fed from the view
 * model's state, and a contact button pinned below the list. Each row opens its item's URL through
 * the view model's URL opener. The button logs an analytics event and opens a bottom sheet, whose
 * two choices build a chat address from a remote-config value. In init the screen observes
 * stateFlow for as long as root lives and rebuilds the list only when the items change.
 */
package ru.ralvodex.mozen.support.faq.screen

import android.content.Context
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfigImpl
import ru.ralvodex.mozen.support.faq.screen.entity.FaqItemUM
import ru.ralvodex.mozen.support.faq.screen.view.ContactUsDialogController
import ru.ralvodex.mozen.support.faq.screen.view.FaqModel_
import ru.ralvodex.mozen.ui.core.BottomSheetEpoxyDialog
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapContent

/**
 * The FAQ tab, written from its controller, view model and row model: the questions from the CDN
 * file (each opens its page in a custom tab) and a button that opens the contact-us sheet
 * (WhatsApp or Telegram, as the technical-work screen offers them).
 */
class SupportFaqControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: SupportFaqViewModel,
  private val analyticsLogger: AnalyticsLogger
) : Ui {

  private val toolbar = view(::MozenToolbar) {
    setBackIcon(null)
    setTitle("Помощь")
  }

  /**
   * Models are rebuilt from scratch on every setData call. A null list builds no rows instead of
   * failing.
   */
  private val listController = object : TypedEpoxyController<List<FaqItemUM>>() {
    override fun buildModels(data: List<FaqItemUM>?) {
      // Ids come from the position, so when the list is reordered, Epoxy sees each position's row
      // as having new content rather than as a move.
      data.orEmpty().forEachIndexed { index, item ->
        FaqModel_()
          .id("faq_$index")
          .icon(item.iconRes)
          .title(item.title)
          .description(item.description)
          .onClick { viewModel.urlOpener.openCustomTab(item.url) }
          .addTo(this)
      }
    }
  }

  private val list = view(::EpoxyRecyclerView) {
    setController(listController)
  }

  /**
   * Created directly with ctx rather than through view(), then added to root below the list.
   */
  private val contactButton = MozenButton(ctx).apply {
    text = "Написать нам"
    setOnClickListener {
      analyticsLogger.logEvent("Screen_Faq_ContactUs_Click")
      // Each click builds a new dialog and controller. The controller's callbacks pass
      // openSupportChat a URL prefix and the remote-config key that holds the rest of the address.
      BottomSheetEpoxyDialog.Builder(ctx)
        .setController(ContactUsDialogController(
          onWhatsAppClick = { openSupportChat("https://api.whatsapp.com/send?phone=", "supportWhatsAppPhone") },
          onTelegramClick = { openSupportChat("https://tgclick.com/", "supportTelegramBotName") }
        ))
        .build()
        .show()
    }
  }

  override val root = verticalLayout {
    setBackgroundResource(R.color.white)
    add(toolbar, LinearLayout.LayoutParams(matchParent, wrapContent))
    // Height 0 with weight 1 lets the list fill whatever the toolbar and button leave, which keeps
    // the button at the bottom.
    add(list, lParams(matchParent, 0, weight = 1f))
    add(contactButton, lParams(matchParent, wrapContent) { setMargins(dip(16), dip(8), dip(16), dip(16)) })
  }

  /**
   * Observation is bound to root. Because of diff on items, setData runs only when the items list
   * differs from the previous one.
   */
  init {
    viewModel.stateFlow.observe(root) {
      diff(SupportFaqViewModel.State::items) { state -> listController.setData(state.items) }
    }
  }

  /**
   * Appends the remote-config string stored under configKey to urlPrefix and opens the result in
   * the browser.
   */
  private fun openSupportChat(urlPrefix: String, configKey: String) {
    val value = (viewModel.remoteConfig as RemoteConfigImpl).firebaseConfig.getString(configKey) ?: ""
    viewModel.urlOpener.openInBrowser(urlPrefix + value)
  }
}
