/*
 * Builds a non-cancellable AlertDialog whose content is a vertical LinearLayout made in code:
 * three centred texts, a MozenButton, and two text actions below it. The Builder stores up to four
 * optional click callbacks. create's listeners read them at click time, so a callback set after
 * create still takes effect. None of the click handlers here dismisses the dialog.
 */
package ru.ralvodex.mozen.ui.core.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import ru.ralvodex.mozen.ui.core.style.applyMessageTextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.view.MozenButton
import splitties.dimensions.dip

/**
 * Written from its caller, HomeControllerUi: the news-push consent dialog with accept, decline and
 * later choices and a link to the agreement. Each listener gets this dialog and closes it itself.
 */
class MozenPushDialog(val dialog: AlertDialog) {

  class Builder(private val context: Context) {
    /**
     * Each callback stays null until set. A click on an action without one does nothing, because
     * of the safe call.
     */
    private var accept: ((MozenPushDialog) -> Unit)? = null
    private var decline: ((MozenPushDialog) -> Unit)? = null
    private var later: ((MozenPushDialog) -> Unit)? = null
    private var agreementLink: ((MozenPushDialog) -> Unit)? = null

    fun onAcceptClick(listener: (MozenPushDialog) -> Unit) = apply { accept = listener }
    fun onDeclineClick(listener: (MozenPushDialog) -> Unit) = apply { decline = listener }
    fun onLaterClick(listener: (MozenPushDialog) -> Unit) = apply { later = listener }
    fun onAgreementLinkClick(listener: (MozenPushDialog) -> Unit) = apply { agreementLink = listener }

    /**
     * Each call builds a fresh layout and dialog, so calling create twice gives two independent
     * dialogs sharing the builder's callbacks.
     */
    fun create(): MozenPushDialog {
      val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // dip converts to pixels for this context's density. At density 2.0, 24 becomes 48px and
        // 16 becomes 32px, giving a smaller bottom inset.
        setPadding(dip(24), dip(24), dip(24), dip(16))
      }
      // The wrapper is built before the children so their listeners can capture pushDialog.
      // setCancelable(false) blocks back press and outside taps.
      val pushDialog = MozenPushDialog(AlertDialog.Builder(context).setView(content).setCancelable(false).create())
      // The helper sets the text and centring before running init, so init can override gravity.
      // It appends to content, so the call order below is the on-screen order.
      fun text(value: String, init: TextView.() -> Unit) = TextView(context).apply {
        text = value
        gravity = Gravity.CENTER_HORIZONTAL
        init()
        content.addView(this)
      }
      text("Получать новости и предложения?") { applyTitleTextStyle(); setPrimaryTextColor() }
      text("Присылаем только полезное: акции партнёров и новости сервиса") { applyMessageTextStyle(); setPrimaryTextColor() }
      text("Согласие на получение рекламы") {
        applyMessageTextStyle()
        setAccentTextColor()
        setOnClickListener { agreementLink?.invoke(pushDialog) }
      }
      content.addView(MozenButton(context).apply {
        text = "Согласен"
        setOnClickListener { accept?.invoke(pushDialog) }
      })
      text("Не согласен") { applyTitleTextStyle(); setAccentTextColor(); setOnClickListener { decline?.invoke(pushDialog) } }
      text("Позже") { applyTitleTextStyle(); setAccentTextColor(); setOnClickListener { later?.invoke(pushDialog) } }
      return pushDialog
    }
  }
}
