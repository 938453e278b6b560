package ru.ralvodex.mozen

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import java.time.Duration
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider
import com.readystatesoftware.chuck.internal.support.NotificationHelper
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.mozen.data.network.interceptors.LocalServerInterceptor
import ru.ralvodex.mozen.stubserver.StubServer
import ru.ralvodex.mozen.ui.core.view.MozenCircleButton
import java.net.HttpURLConnection
import java.net.URL
import toothpick.Toothpick

/**
 * The app as a phone runs it, for the job tests: the replacement server, then MozenApplication and
 * MainActivity (test classes carry @LazyApplication(ON), so the application is created after the
 * server setting is in place). Call [stop] in @After.
 */
class AppRun {
  val server: StubServer = StubServer().start(0)
  lateinit var controller: ActivityController<MainActivity>
  private var crash: Throwable? = null
  val activity: MainActivity get() = controller.get()
  val screen: View get() = activity.window.decorView

  fun start(): AppRun {
    System.setProperty(LocalServerInterceptor.PROPERTY, server.baseUrl)
    // A crash on the main thread fails the test in idle() (under Robolectric it would reach no handler).
    Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> crash = crash ?: e }
    // Crashlytics wraps the runtime's default handler, which a phone has and the test JVM lacks
    // (without one its handler throws NPE when a background thread fails).
    Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in ${t.name}: $e") }
    // Chuck keeps its notification's last calls in a static buffer that outlives the app between
    // tests; the app's clients left from a test race on it and leave it broken for the next ones.
    NotificationHelper.clearBuffer()
    Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f8d3c2a9b1e4d07")
    // The system creates the manifest's providers at start; Robolectric leaves that to the test.
    Robolectric.setupContentProvider(ChuckContentProvider::class.java, "ru.ralvodex.mozen.chuck.provider")
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "ru.ralvodex.mozen.com.squareup.picasso")
    // A phone knows where the app was installed from (the profile shows it); Robolectric throws instead.
    shadowOf(RuntimeEnvironment.getApplication().packageManager).setInstallSourceInfo("ru.ralvodex.mozen", "com.android.vending", "com.android.vending")
    controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    idle()
    return this
  }

  /** Runs what the main looper holds, letting the IO work the screens wait for finish between rounds. */
  fun idle() {
    // Rounds of 2 ms, so a main-thread step the app resumes after IO waits no longer than on a phone
    // (SQLDelight's query flows listen only after their first emission: a write landing in a long
    // pause went unseen and History stayed without balances).
    repeat(250) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(2)
    }
    shadowOf(Looper.getMainLooper()).idle()
    crash?.let { throw AssertionError("The app crashed", it) }
  }

  /** Lets the app run until [found] gives a value or 10 seconds pass; IO work may take a while. */
  fun <T> waitFor(found: () -> T?): T? {
    repeat(20) { found()?.let { return it }; idle() }
    return found()
  }

  /** The texts of the views shown, in layout order. */
  fun texts(view: View = screen): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }

  fun find(text: String, view: View = screen): View? = when {
    !view.isShown -> null
    view is TextView && view.text?.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(text, view.getChildAt(it)) }
    else -> null
  }

  /** Clicks the shown view with this text, then lets the app react. */
  fun click(text: String) {
    val view = waitFor { find(text) } ?: throw AssertionError("No \"$text\" shown in ${texts()}")
    assertTrue(view.performClick() || generateSequence(view.parent as? View) { it.parent as? View }.any { it.performClick() })
    idle()
  }

  /** The shown views of this type, in layout order. */
  fun <V : View> views(type: Class<V>, view: View = screen): List<V> = when {
    !view.isShown -> emptyList()
    type.isInstance(view) -> listOf(type.cast(view))
    view is ViewGroup -> (0 until view.childCount).flatMap { views(type, view.getChildAt(it)) }
    else -> emptyList()
  }

  /** Types into the first shown text field, then lets the app react. */
  fun type(text: String) {
    waitFor { views(EditText::class.java).firstOrNull() }!!.setText(text)
    idle()
  }

  /** Lets this much of the app's clock pass (its delays and countdowns), then lets it react. */
  fun advance(millis: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    idle()
  }

  /**
   * Signs in as the seeded driver from a fresh install, as a user would: accepts the privacy
   * policy, goes through the onboarding, enters the phone, requests the code, enters the code the
   * server sent and creates [pin] (skipping biometrics if offered, unless [fingerprint]). The app
   * then hands over to Home.
   */
  fun signIn(pin: String = PIN, fingerprint: Boolean = false): AppRun {
    if (!::controller.isInitialized) start()
    click("Согласен")
    while (find("Далее") != null) click("Далее")
    click("Войти")
    type(PHONE.drop(1))
    views(MozenCircleButton::class.java).single().binding.mozenCircleButtonButton.performClick()
    idle()
    click("Запросить код")
    type(waitFor { server.otp(PHONE) }!!)
    waitFor { find("Сброс") } // the PIN pad: the code's own digits may show until the server confirms it
    (pin + pin).forEach { click(it.toString()) }
    // Saving the PIN is IO work; the hand-over to Home then waits half a second of the app's clock.
    waitFor { advance(500); if (find("Повторите код") == null) Unit else null }
    if (!fingerprint && find("Пропустить") != null) click("Пропустить")
    return this
  }

  /** Signs in and closes the promo Home opens with. */
  fun home(): AppRun {
    signIn()
    if (find("Понятно") != null) click("Понятно")
    return this
  }

  /** The path of the route on top of the app's back stack, e.g. "/auth/phone-input". */
  fun topRoute(): String? =
    (Toothpick.openScope("MAIN_ACTIVITY_SCOPE").getInstance(Router::class.java) as ConductorAppRouter<*>)
      .conductorRouter.backstack.lastOrNull()?.tag()

  fun assertShows(vararg expected: String) {
    val texts = texts()
    expected.forEach { assertTrue("\"$it\" not in $texts", it in texts) }
  }

  /** The shown web view, if any. */
  fun webView(view: View = screen): WebView? = when {
    !view.isShown -> null
    view is WebView -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
    else -> null
  }

  /**
   * Plays the browser engine of the shown web view, which Robolectric lacks: loads the page it was
   * asked for and follows the page's redirects (HTTP or meta refresh), offering each new URL to
   * the app's WebViewClient first, as a WebView does; stops where the app takes the URL over or a
   * page goes nowhere.
   */
  fun browse() {
    val webView = webView() ?: throw AssertionError("No web view shown in ${texts()}")
    var url = shadowOf(webView).lastLoadedUrl
    repeat(5) {
      val connection = URL(url).openConnection() as HttpURLConnection
      connection.instanceFollowRedirects = false
      val page = (connection.errorStream ?: connection.inputStream).bufferedReader().readText()
      url = connection.getHeaderField("Location") ?: Regex("url=([^\"]+)\"").find(page)?.groupValues?.get(1) ?: return
      val request = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
      }
      if (shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)) return idle()
    }
  }

  companion object {
    /** The seeded driver (stubserver/seed.json) and the PIN [signIn] sets. */
    const val PHONE = "79990000001"
    const val PIN = "1234"
  }

  fun stop() {
    Toothpick.reset()
    server.stop()
    System.clearProperty(LocalServerInterceptor.PROPERTY)
  }
}
