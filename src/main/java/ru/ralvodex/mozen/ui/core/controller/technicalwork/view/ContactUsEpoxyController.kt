/*
 * Builds the contents of a bottom-sheet dialog that lists two ways to get in touch: a title, an
 * 8-unit spacer, then a WhatsApp row and a Telegram row. The list is fixed, so buildModels adds
 * the same four models on every build. Taps on the rows go to the two lambdas the caller passes
 * in.
 */
package ru.ralvodex.mozen.ui.core.controller.technicalwork.view

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.BottomSheetEpoxyDialog
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.epoxy.spaceItem
import ru.ralvodex.mozen.ui.core.epoxy.textItem
import ru.ralvodex.mozen.ui.core.style.TextStyle

class ContactUsEpoxyController(
  private val onWhatsAppClick: () -> Unit,
  private val onTelegramClick: () -> Unit
) : BottomSheetEpoxyDialog.DialogEpoxyController() {

  override fun buildModels() {
    textItem {
      // Each id is a fixed string and must stay distinct from the other ids here, because Epoxy
      // tells models apart between builds by id.
      id("title")
      text("Напишите нам")
      style(TextStyle.Subtitle1)
    }
    spaceItem {
      id("extra_margin")
      height(8)
    }
    textItem {
      id("whats_app")
      text("WhatsApp")
      height(56)
      style(TextStyle.Body1)
      leftIcon(R.drawable.img_whats_app_24dp)
      rightIcon(R.drawable.ic_chevron_right_24dp)
      rightIconTintTechnical()
      onClick { onWhatsAppClick.invoke() }
    }
    textItem {
      id("telegram")
      text("Telegram")
      height(56)
      style(TextStyle.Body1)
      leftIcon(R.drawable.img_telegram_24dp)
      rightIcon(R.drawable.ic_chevron_right_24dp)
      rightIconTintTechnical()
      onClick { onTelegramClick.invoke() }
    }
  }
}
