package ru.ralvodex.mozen.content

import java.time.Duration
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import ru.ralvodex.mozen.stubserver.Session
import toothpick.Toothpick

/** Starts the app with a session of the seeded user, its access token given to the app (until AppRun.signIn lands). */
fun AppRun.startSignedIn(accessTtl: Duration = Duration.ofHours(1)): AppRun {
  start()
  val state = server.state
  val (access, _) = synchronized(state) { state.issueTokens(Session("test-session", state.users.first(), null), accessTtl) }
  Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(AuthTokenRepository::class.java).saveToken(access)
  return this
}

/** Posts one of the app's global navigation events, as its screens and the error handling do. */
fun AppRun.post(event: GlobalNavigationEvent) {
  Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(GlobalEventSource::class.java).postEvent(event)
  idle()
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
