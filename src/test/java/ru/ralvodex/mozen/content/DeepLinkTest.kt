package ru.ralvodex.mozen.content

import android.content.Intent
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.MainActivity
import ru.ralvodex.mozen.deeplink.DeepLinkHolder
import ru.ralvodex.mozen.deeplink.entity.DeepLink
import toothpick.Toothpick

/** Links mozen://open?target=… reach MainActivity and open their screen (signed in) or wait for the sign-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepLinkTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  private fun link(target: String) = Intent(Intent.ACTION_VIEW, Uri.parse("mozen://open?target=$target"))

  @Test
  fun linkOpensTheNotificationCenterWhenSignedIn() {
    app.home()
    // Resolving through the package manager checks that the manifest's intent filter routes the
    // link to MainActivity, a step newIntent bypasses.
    val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link("notification-center"), 0)
    assertEquals(MainActivity::class.java.name, resolved!!.activityInfo.name)

    app.controller.newIntent(link("notification-center"))

    app.awaitShows("Добро пожаловать")
  }

  @Test
  fun signedOutLinkWaitsForTheSignInAndUnknownTargetsAreIgnored() {
    app.start()
    val holder = Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(DeepLinkHolder::class.java)
    app.controller.newIntent(link("fuel-map"))
    // No idle runs before this check, so it reads the holder as it stands right after newIntent
    // returns; "fuel-map" maps to DeepLink.GasMap.
    assertEquals(DeepLink.GasMap, holder.deepLink)

    app.controller.newIntent(link("unknown"))
    // Idling here lets any reaction to the unknown link run before the checks. The held link must
    // still be GasMap, and no notification center may appear.
    app.idle()
    assertEquals(DeepLink.GasMap, holder.deepLink)
    assertFalse("Добро пожаловать" in app.texts())
  }
}
