package ru.ralvodex.mozen

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Starts the app as a phone would: MozenApplication, then MainActivity, against the replacement
 * server. The fresh start also saves target/first-screen.png and prints the texts on screen (the
 * README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartAppTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  @Test
  fun freshInstallShowsThePrivacyPolicy() {
    val screen = app.start().screen

    println("Texts on the first screen:\n" + app.texts().joinToString("\n") { "  $it" })
    val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
    screen.draw(Canvas(bitmap))
    File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screenshot: " + File("target/first-screen.png").absolutePath)

    app.assertShows("Уведомление о сборе и обработке данных", "Согласен")
  }

  @Test
  fun appBlockedInTheRemoteConfigShowsTheBlockScreen() {
    app.server.state.appBlocked = true
    app.server.state.inactiveMessage = "Идут работы, зайдите через час"

    app.start()

    app.assertShows("Идут работы, зайдите через час")
    assertFalse(app.texts().toString(), "Согласен" in app.texts())
  }
}
