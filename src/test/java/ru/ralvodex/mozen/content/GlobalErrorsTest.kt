package ru.ralvodex.mozen.content

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.stubserver.AccessToken
import toothpick.Toothpick

/**
 * The global error handling: a server error on any call leads the whole app to the update screen,
 * the block screen (an unauthorized call re-reads the block from the remote config) or back to the
 * start when the session can't be refreshed. The calls come from the park contacts screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GlobalErrorsTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  @Test
  fun outdatedAppVersionShowsTheUpdateScreen() {
    app.home()
    app.server.state.minAppVersion = "99.0"
    app.openParkContacts()
    app.awaitShows(RuntimeEnvironment.getApplication().getString(R.string.update_app_controller_title))
  }

  @Test
  fun unauthorizedCallChecksTheBlockAndShowsIt() {
    app.server.state.inactiveMessage = "Доступ закрыт"
    app.home()
    app.server.state.appBlocked = true
    synchronized(app.server.state) { app.server.state.accessTokens.clear() }
    app.openParkContacts()
    app.awaitShows("Доступ закрыт")
  }

  @Test
  fun expiredSessionThatCantBeRefreshedLogsOut() {
    app.home()
    val state = app.server.state
    synchronized(state) {
      state.accessTokens.replaceAll { _, token -> AccessToken(token.session, state.now().minusMinutes(1)) }
      state.refreshTokens.clear()
    }
    app.openParkContacts()
    val tokens = Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(AuthTokenRepository::class.java)
    app.idleUntil { tokens.accessToken == null && app.topRoute()?.startsWith("/auth") == true }
    assertNull(tokens.accessToken)
    assertEquals("/auth/phone-input", app.topRoute())
  }
}
