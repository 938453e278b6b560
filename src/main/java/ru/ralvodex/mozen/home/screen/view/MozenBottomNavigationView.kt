package ru.ralvodex.mozen.home.screen.view

import android.content.Context
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.ralvodex.mozen.R

/**
 * Written from its caller, HomeControllerUi: the bottom bar of Home, one item a tab (the
 * main_menu_* ids the UI maps HomeTab to), labels always shown.
 */
class MozenBottomNavigationView(context: Context) : BottomNavigationView(context) {
  init {
    inflateMenu(R.menu.main_menu)
    labelVisibilityMode = LABEL_VISIBILITY_LABELED
    setBackgroundResource(R.color.white)
  }
}
