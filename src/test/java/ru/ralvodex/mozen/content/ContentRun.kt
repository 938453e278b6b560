package ru.ralvodex.mozen.content

import ru.ralvodex.mozen.AppRun

/** Profile -> "Контакты парка", as a user opens the park contacts. */
fun AppRun.openParkContacts() {
  click("Профиль")
  click("Контакты парка")
}

/** Lets the app run until [condition] holds (answers come from the server on other threads), at most [millis]. */
fun AppRun.idleUntil(millis: Long = 20_000, condition: () -> Boolean) {
  val end = System.currentTimeMillis() + millis
  while (!condition() && System.currentTimeMillis() < end) idle()
}

fun AppRun.awaitShows(vararg expected: String) {
  idleUntil { expected.all { it in texts() } }
  assertShows(*expected)
}

/** Signs in and closes the promo over Home; on a loaded machine saving the PIN may take a while. */
fun AppRun.dashboard(): AppRun {
  signIn()
  idleUntil(60_000) { advance(500); find("Понятно") != null }
  click("Понятно")
  return this
}
