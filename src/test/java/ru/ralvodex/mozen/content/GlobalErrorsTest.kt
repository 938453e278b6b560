package ru.ralvodex.mozen.content

import java.time.Duration
import org.junit.After
import org.junit.Ignore
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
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
  @Ignore("API calls of the running app fail in ChuckInterceptor: ChuckContentProvider.TRANSACTION_URI stays null under Robolectric")
  fun outdatedAppVersionShowsTheUpdateScreen() {
    app.server.state.minAppVersion = "99.0"
    app.startSignedIn().post(GlobalNavigationEvent.ParkSupportRequested)
    app.awaitShows(RuntimeEnvironment.getApplication().getString(R.string.update_app_controller_title))
  }

  @Test
  @Ignore("API calls of the running app fail in ChuckInterceptor: ChuckContentProvider.TRANSACTION_URI stays null under Robolectric")
  fun unauthorizedCallChecksTheBlockAndShowsIt() {
    app.server.state.inactiveMessage = "Доступ закрыт"
    app.startSignedIn()
    app.server.state.appBlocked = true
    synchronized(app.server.state) { app.server.state.accessTokens.clear() }
    app.post(GlobalNavigationEvent.ParkSupportRequested)
    app.awaitShows("Доступ закрыт")
  }

  @Test
  @Ignore("API calls of the running app fail in ChuckInterceptor: ChuckContentProvider.TRANSACTION_URI stays null under Robolectric")
  fun expiredSessionWithoutRefreshReturnsToTheStart() {
    app.startSignedIn(accessTtl = Duration.ofSeconds(-1)).post(GlobalNavigationEvent.ParkSupportRequested)
    val tokens = Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(AuthTokenRepository::class.java)
    app.idleUntil { tokens.accessToken == null }
    assertNull(tokens.accessToken)
    app.assertShows("Уведомление о сборе и обработке данных")
  }
}
