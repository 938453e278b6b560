package ru.ralvodex.mozen.content

import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.R

/**
 * The global error handling: a server error on any call leads the whole app to the update screen,
 * or the block screen (an unauthorized call re-reads the block from the remote config). The calls
 * come from the park contacts screen.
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
}
