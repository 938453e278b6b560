package ru.ralvodex.mozen.operationhistory

import ru.ralvodex.mozen.AppRun

/** Signs in, closes the promo over Home, lets the dashboard load the balances and opens History. */
fun AppRun.openHistory() {
  home()
  waitFor { find("Парк Центральный") }
  click("История")
}
