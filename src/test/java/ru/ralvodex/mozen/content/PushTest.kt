/*
 * Checks push handling under Robolectric. The messaging service is created directly and fed a
 * built RemoteMessage, and posted notifications are read back from the shadow NotificationManager.
 * One test expects a message with a title and body to post exactly one notification whose tap
 * intent targets MainActivity, and a message without a body to add none. The other expects device
 * meta and a new token to land on the test server's first user.
 */
package ru.ralvodex.mozen.content

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.MainActivity
import ru.ralvodex.mozen.push.PushMessagingService

/** Push: a message shows a notification that opens the app; device meta and a new token reach the server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PushTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  /**
   * Re-read on every access, so each assertion sees all notifications posted so far.
   */
  private val notifications
    get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

  @Test
  fun messageShowsANotificationThatOpensTheApp() {
    app.start()
    val service = Robolectric.setupService(PushMessagingService::class.java)
    service.onMessageReceived(RemoteMessage.Builder("mozen@fcm").addData("title", "Выплата").addData("body", "Деньги отправлены").build())

    val notification = notifications.single()
    assertEquals("Выплата", shadowOf(notification).contentTitle)
    assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

    // A message without a body shows nothing.
    service.onMessageReceived(RemoteMessage.Builder("mozen@fcm").addData("title", "Пусто").build())
    // Still one, so the body-less message posted nothing.
    assertEquals(1, notifications.size)
  }

  @Test
  fun deviceMetaAfterSignInAndNewTokenReachTheServer() {
    app.home()
    val user = app.server.state.users.first()
    // The meta arrives without the test waiting on it, so the looper is idled until the server
    // records it.
    app.idleUntil { user.deviceMeta.isNotEmpty() }
    assertTrue(user.deviceMeta.isNotEmpty())

    Robolectric.setupService(PushMessagingService::class.java).onNewToken("fcm-token-1")
    // The token reaches the server the same way, so the check waits for it to arrive before
    // comparing.
    app.idleUntil { user.pushToken != null }
    assertEquals("fcm-token-1", user.pushToken)
  }
}
