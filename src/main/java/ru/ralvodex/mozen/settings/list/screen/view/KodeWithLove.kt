/*
 * Shows the app's version name, centered, in a frame at least 128 dp tall with 16 dp top and
 * bottom padding. The text is read once during construction from the package manager. If the
 * package lookup fails, the view shows "unknown" instead.
 */
package ru.ralvodex.mozen.settings.list.screen.view

import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updatePadding
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import splitties.dimensions.dip
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent
import timber.log.Timber

class KodeWithLove(context: Context) : FrameLayout(context) {
  init {
    val versionView = textView {
      visibility = View.VISIBLE
      gravity = Gravity.CENTER
      text = getAppVersionName()
      applyStyleOption7()
      setSecondaryTextColor()
    }

    addView(versionView, LayoutParams(matchParent, wrapContent).apply { gravity = Gravity.CENTER })
    minimumHeight = dip(128)
    updatePadding(top = dip(16), bottom = dip(16))
  }

  private fun getAppVersionName(): String {
    return try {
      context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    } catch (e: PackageManager.NameNotFoundException) {
      // A NameNotFoundException is logged at debug level and replaced by the fixed fallback text.
      Timber.d(e, "failed to get versionName")
      "unknown"
    }
  }
}
