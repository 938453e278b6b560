/*
 * MaterialAlertDialogBuilder with a centered custom title view and an option to color the positive
 * and negative buttons blue once the dialog is shown. Both buttons always get 17sp text.
 */
package ru.ralvodex.mozen.ui.core.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import splitties.views.setPadding

import ru.ralvodex.base.ui.core.util.getColor2
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.applyTextStyle

class NativeDialog(context: Context) : MaterialAlertDialogBuilder(context) {

  fun setTitleText(s: String) {
    val ctx = context
    val titleView = TextView(ctx).apply {
      applyTextStyle(TextStyle.DialogTitle)
      setPadding(16, 0)
      setText(s)
      gravity = Gravity.CENTER_HORIZONTAL
    }
      setCustomTitle(titleView)
  }

  var positiveColored = false
  var negativeColored = false

  /**
   * The buttons are looked up only after show(), because they may not exist before then. The safe
   * calls skip any button the dialog lacks, such as one that was never given a label.
   */
  fun showColored(): AlertDialog {
    val dialog = create()
    dialog.show()

    dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.let {
      if (negativeColored) {
        it.setTextColor(it.context.getColor2(R.color.blue))
      }
      it.setTextSize(17f)
    }
    dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.let {
      if (positiveColored) {
        it.setTextColor(it.context.getColor2(R.color.blue))
      }
      it.setTextSize(17f)
    }
    return dialog
  }
}
