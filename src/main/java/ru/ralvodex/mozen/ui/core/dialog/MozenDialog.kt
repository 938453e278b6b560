/*
 * Custom alert dialog built in code: a centered title, a message, a primary MozenButton and a
 * text-styled secondary button, stacked in a Contour layout inside an AlertDialog. Callers fill
 * the Builder's fields or setters and then call create(), which builds DialogUi once, so fields
 * set afterwards do not change that dialog. MozenDialog only wraps the AlertDialog and forwards
 * show and dismiss. Every listener receives that wrapper so it can close the dialog itself.
 */
package ru.ralvodex.mozen.ui.core.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.squareup.contour.YInt

import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyMessageTextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.centerX
import ru.ralvodex.mozen.ui.core.util.contourLayout
import ru.ralvodex.mozen.ui.core.util.mozenButton
import ru.ralvodex.mozen.ui.core.view.MozenButton

class MozenDialog(val alertDialog: AlertDialog) {

  fun dismiss() {
    alertDialog.dismiss()
  }

  fun show() {
    alertDialog.show()
  }

  class Builder(val context: Context) {
    var primaryTitle: String? = null
    var secondaryTitle: String? = null
    var primaryText: String? = null
    var secondaryText: String? = null
    var primaryListener: ((MozenDialog) -> Unit)? = null
    var primaryDisabled = false
    var secondaryListener: ((MozenDialog) -> Unit)? = null
    var dismissListener: ((MozenDialog) -> Unit)? = null

    /**
     * Reads the Builder's fields once, while its properties are initialized. A view whose text is
     * null is hidden with GONE rather than shown empty.
     */
    inner class DialogUi(val dialog: MozenDialog, override val ctx: Context) : Ui {

      val titleView: TextView = textView {
        gravity = Gravity.CENTER_HORIZONTAL
        applyTitleTextStyle()
        setPrimaryTextColor()
        if (primaryTitle != null) {
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
      }.apply {
        this.text = primaryTitle
      }

      val messageView: TextView = textView {
        gravity = Gravity.CENTER_HORIZONTAL
        applyMessageTextStyle()
        setPrimaryTextColor()
        if (secondaryTitle != null) {
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
      }.apply {
        this.text = secondaryTitle
      }

      val primaryButton: MozenButton = mozenButton {
        // The button is shown only when it has both a label and a listener, so a label alone
        // leaves it hidden.
        if (primaryText != null && primaryListener != null) {
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
      }.apply {
        text = primaryText
        // primaryDisabled leaves the button visible but not clickable.
        isEnabled = !primaryDisabled
        setOnClickListener {
          // Tapping does not close the dialog by itself; the listener has to call dismiss on the
          // dialog it receives.
          primaryListener?.invoke(dialog)
        }
      }

      val secondaryButton: TextView = textView {
        gravity = Gravity.CENTER
        isEnabled = true
        applyTitleTextStyle()
        setAccentTextColor()
        setOnClickListener {
          secondaryListener?.invoke(dialog)
        }
        setSelectableBackground()

        if (secondaryText != null) {
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
      }.apply {
        setText(secondaryText)
      }

      /**
       * The views are stacked from top to bottom, each placed relative to the bottom of the one
       * above. The layout's own height ends 16dip below the secondary button, which is fixed at
       * 56dip tall.
       */
      override val root = contourLayout {

        titleView.applyLayout(
            x = centerX(16),
            y = topTo { parent.top() + 24.dip }
        )
        messageView.applyLayout(
            x = centerX(16),
            y = topTo { titleView.bottom() + 8.dip }
        )
        primaryButton.applyLayout(
            x = centerX(0),
            y = topTo { messageView.bottom() + 24.dip }
        )
        secondaryButton.applyLayout(
            x = centerX(0),
            y = topTo { primaryButton.bottom() + 8.dip }.heightOf { YInt(56.dip) }
        )
        contourHeightOf { secondaryButton.bottom() + 16.dip }
      }
    }

    fun setPrimaryButton(primary: String, listener: ((MozenDialog) -> Unit)?) {
      this.primaryText = primary
      this.primaryListener = listener
    }
    fun setSecondaryButton(secondary: String, listener: ((MozenDialog) -> Unit)?) {
      this.secondaryText = secondary
      this.secondaryListener = listener
    }

    fun create(): MozenDialog {
      val ctx = context
      val alertDialog = AlertDialog.Builder(ctx, R.style.AlertDialog_AppTheme).create()
      val dialog = MozenDialog(alertDialog)
      // This fires on every dismissal of the AlertDialog, including calls made through
      // MozenDialog.dismiss().
      alertDialog.setOnDismissListener {
        dismissListener?.invoke(dialog)
      }
      alertDialog.setView(DialogUi(dialog, ctx).root)
      return dialog
    }
  }

  companion object
}
