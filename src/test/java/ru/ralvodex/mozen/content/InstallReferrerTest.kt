package ru.ralvodex.mozen.content

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.util.Base64
import com.github.brarotia.meowflux.core.Store
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.ralvodex.mozen.AppRun
import ru.ralvodex.mozen.installreferrer.InstallReferrerUseCaseImpl
import ru.ralvodex.mozen.store.root.RootState
import toothpick.Toothpick

/**
 * The install referrer the Play Store hands over is kept in the store (for the code confirmation).
 * The Play Store's referrer service is played here by a binder answering as it does, behind the
 * served install-referrer client; the app's use case asks it once more after the start, since the
 * application (and its first ask) comes up before the test can put the service in place.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InstallReferrerTest {

  private val app = AppRun()

  @After
  fun tearDown() = app.stop()

  private fun playStoreGives(referrer: String) {
    val application = RuntimeEnvironment.getApplication()
    val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
    val packageManager = shadowOf(application.packageManager)
    packageManager.installPackage(PackageInfo().apply { packageName = component.packageName; @Suppress("DEPRECATION") run { versionCode = 90_000_000 } })
    packageManager.addOrUpdateService(ServiceInfo().apply { packageName = component.packageName; name = component.className })
    packageManager.addIntentFilterForService(component, android.content.IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
    val service = object : IGetInstallReferrerService.Stub() {
      override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
    }
    shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
      Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(component), component, service
    )
  }

  private fun askPlayStore() {
    Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(InstallReferrerUseCaseImpl::class.java).getAndSaveReferrer()
    app.idle()
  }

  @Suppress("UNCHECKED_CAST")
  private fun referrer() =
    (Toothpick.openScope("MOZEN_APP_SCOPE").getInstance(Store::class.java) as Store<RootState>).state.value.referrer.referrer

  @Test
  fun referrerFromThePlayStoreIsKept() {
    app.start()
    playStoreGives(Base64.encodeToString("DRIVER-42".toByteArray(), Base64.NO_WRAP))
    askPlayStore()
    assertEquals("DRIVER-42", referrer())
  }

  @Test
  fun undecodableReferrerIsDropped() {
    app.start()
    playStoreGives("%%%")
    askPlayStore()
    assertEquals("", referrer())
  }
}
