/*
 * Creates a plain View at least 8 dp tall with the ui_primary color resource as its background.
 */
package ru.ralvodex.mozen.settings.list.screen.view

import android.view.View
import ru.ralvodex.mozen.R
import splitties.dimensions.dip
import splitties.views.backgroundResource
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.v

fun Ui.createDivider(): View {
  return v(::View) {
    minimumHeight = dip(8)
    backgroundResource = R.color.ui_primary
  }
}
