package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.ralvodex.mozen.ui.core.view.MozenButton

/**
 * Written from its callers (MkkButtonViewModel_, MainControllerUi): the dashboard's MKK (loan)
 * offer button, titled and shown as the park config says.
 */
class MkkButtonView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : MozenButton(context, attrs, defStyleAttr) {

  fun setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setButtonText(buttonText: String?) {
    text = buttonText
  }

  fun setOnClick(onClick: (() -> Unit)?) {
    setOnClickListener(onClick?.let { click -> View.OnClickListener { click() } })
  }
}
