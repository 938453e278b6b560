/*
 * Builds a vertical, tappable header whose only added child is a greeting text, which callers fill
 * through setName. Construction styles the greeting and sets 16 dp side padding, 24 dp on top and
 * 16 dp below. It also gives the whole layout a selectable background.
 */
package ru.ralvodex.mozen.settings.list.screen.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updatePadding
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption4
import ru.ralvodex.mozen.ui.core.style.applyStyleOption8
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.setRightDrawableTint
import splitties.dimensions.dip
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class ProfileView(context: Context) : LinearLayout(context) {
  /**
   * It is public, so callers can also change the greeting text directly instead of calling
   * setName.
   */
  val greetingView: TextView

  init {
    greetingView = textView {
      applyStyleOption4()
      setPrimaryTextColor()
    }

    // Configured here but never added to the layout
    textView {
      text = "Редактировать профиль"
      applyStyleOption8()
      setAccentTextColor()
      gravity = Gravity.CENTER_VERTICAL
      setCompoundDrawableResources(
          end = R.drawable.ic_chevron_right_24dp
      )
      setRightDrawableTint(R.color.accent)
    }

    orientation = VERTICAL
    updatePadding(
        left = dip(16),
        top = dip(24),
        right = dip(16),
        bottom = dip(16)
    )
    setSelectableBackground()
    addView(greetingView, LayoutParams(matchParent, wrapContent))
  }

  /**
   * A null name shows only the bare greeting. Any other value follows a comma and a line break, so
   * the greeting takes two lines.
   */
  fun setName(name: String?) {
    greetingView.text =
        if (name == null) "Приветствуем"
        else "Приветствуем,\n$name"
  }
}
