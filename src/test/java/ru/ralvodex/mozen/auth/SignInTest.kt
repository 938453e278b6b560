package ru.ralvodex.mozen.auth

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun

/** Sign-in from the app's start: privacy policy, onboarding, phone, code, PIN. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  @Test
  fun freshInstallSignsInByPhoneAndHandsOverToHome() {
    app.signIn()

    // Home, with the server's full-screen promo over it
    assertTrue(app.topRoute()!!.startsWith("/home"))
  }
}
