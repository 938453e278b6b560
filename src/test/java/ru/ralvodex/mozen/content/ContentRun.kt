package ru.ralvodex.mozen.content

import ru.ralvodex.mozen.AppRun

/** Profile -> "Контакты парка", as a user opens the park contacts. */
fun AppRun.openParkContacts() {
  click("Профиль")
  click("Контакты парка")
}

/** Lets the app run until [condition] holds (answers come from the server on other threads), at most 20 s. */
fun AppRun.idleUntil(condition: () -> Boolean) {
  val end = System.currentTimeMillis() + 20_000
  while (!condition() && System.currentTimeMillis() < end) idle()
}

fun AppRun.awaitShows(vararg expected: String) {
  idleUntil { expected.all { it in texts() } }
  assertShows(*expected)
}
