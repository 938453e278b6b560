package ru.ralvodex.mozen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.data.network.interceptors.LocalServerInterceptor
import ru.ralvodex.mozen.stubserver.StubServer
import toothpick.Toothpick

/**
 * Starts the app as a phone would: MozenApplication, then MainActivity, against the replacement
 * server. The fresh start also saves target/first-screen.png and prints the texts on screen (the
 * README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartAppTest {

  private val server = StubServer().start(0)

  @After
  fun tearDown() {
    Toothpick.reset()
    server.stop()
    System.clearProperty(LocalServerInterceptor.PROPERTY)
  }

  /** The application is created with the activity, after the server setting and ANDROID_ID are in place. */
  private fun start(): View {
    System.setProperty(LocalServerInterceptor.PROPERTY, server.baseUrl)
    Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f8d3c2a9b1e4d07")
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity.window.decorView
  }

  private fun texts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }

  @Test
  fun freshInstallShowsThePrivacyPolicy() {
    val screen = start()

    val texts = texts(screen)
    println("Texts on the first screen:\n" + texts.joinToString("\n") { "  $it" })
    val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
    screen.draw(Canvas(bitmap))
    File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screenshot: " + File("target/first-screen.png").absolutePath)

    assertTrue(texts.toString(), "Уведомление о сборе и обработке данных" in texts)
    assertTrue(texts.toString(), "Согласен" in texts)
  }

  @Test
  fun appBlockedInTheRemoteConfigShowsTheBlockScreen() {
    server.state.appBlocked = true
    server.state.inactiveMessage = "Идут работы, зайдите через час"

    val texts = texts(start())

    assertTrue(texts.toString(), "Идут работы, зайдите через час" in texts)
    assertFalse(texts.toString(), "Согласен" in texts)
  }
}
