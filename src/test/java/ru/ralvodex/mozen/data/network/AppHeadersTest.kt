/*
 * Sends one request through the app's four header interceptors to a MockWebServer and checks each
 * header the server received. The device id is put into secure settings beforehand. The ru-rRU
 * qualifier fixes the locale that Accept-Language comes from. The app id comes from
 * productionServer. Version, platform, flavour and location are fixed values the test build is
 * expected to send.
 */
package ru.ralvodex.mozen.data.network

import android.app.Application
import android.provider.Settings
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.mozen.data.network.interceptors.AttachAppIdInterceptor
import ru.ralvodex.mozen.data.network.interceptors.AttachCoordinateInterceptor
import ru.ralvodex.mozen.data.network.interceptors.AttachDeviceInfoInterceptor
import ru.ralvodex.mozen.data.network.interceptors.AttachLanguageInterceptor
import ru.ralvodex.mozen.data.network.util.DeviceInfoProvider
import ru.ralvodex.mozen.data.network.util.LanguageProvider
import ru.ralvodex.mozen.domain.serverconfig.ServerConfigurationImplKt.productionServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "ru-rRU")
class AppHeadersTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun interceptorsAddTheAppHeaders() {
        val context = RuntimeEnvironment.getApplication()
        // The device info provider reads this value back as X-Device-ID.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // One empty response, status 200 by MockResponse's default, answers the single request.
        server.enqueue(MockResponse())
        val client = OkHttpClient.Builder()
            .addInterceptor(AttachAppIdInterceptor(productionServer))
            .addInterceptor(AttachLanguageInterceptor(LanguageProvider(context)))
            .addInterceptor(AttachDeviceInfoInterceptor(DeviceInfoProvider(context)))
            .addInterceptor(AttachCoordinateInterceptor())
            .build()
        // Closed at once, since only the recorded request matters.
        client.newCall(Request.Builder().url(server.url("/api/auth/1/profile")).build()).execute().close()

        // Headers as the server received them, after all four interceptors have run.
        val headers = server.takeRequest().headers
        assertEquals(productionServer.appId, headers["X-App-ID"])
        assertEquals("ru", headers["Accept-Language"])
        assertEquals("device-1", headers["X-Device-ID"])
        assertEquals("1.0", headers["X-App-Version"])
        assertEquals("android", headers["X-Platform"])
        assertEquals("mozen", headers["X-App-Flavour"])
        // AttachCoordinateInterceptor has no constructor arguments, yet it is expected to send
        // this fixed location.
        assertEquals("lat=55.752498&lon=37.623137", headers["X-User-Location"])
    }
}
