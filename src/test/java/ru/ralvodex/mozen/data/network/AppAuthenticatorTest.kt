/*
 * Tests token refresh in the OkHttp client the app builds. AttachAccessTokenInterceptor adds the
 * cached access token, and on a 401 AppAuthenticator calls the refresh endpoint through an
 * unauthorized API on a plain client. A MockWebServer dispatcher plays the server. Persistence is
 * an AuthTokenPersistenceImpl over an encrypted preference that holds the access token in memory
 * and the refresh token in storage. The first test sends two expired calls at once and expects one
 * refresh whose tokens both retries use. The second expects a refused refresh to return the
 * original error, keep the old token and reach the error hook.
 */
package ru.ralvodex.mozen.data.network

import android.app.Application
import com.squareup.moshi.Moshi
import com.tozny.crypto.android.AesCbcWithIntegrity
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.base.preference.android.AndroidEncryptedAppPreference
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.data.network.adapters.TryCallAdapterFactory
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi
import ru.ralvodex.mozen.data.network.entities.notificaioncenter.GetNotificationCountResultNM
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverterImpl
import ru.ralvodex.mozen.data.network.interceptors.AttachAccessTokenInterceptor
import ru.ralvodex.mozen.data.network.util.AppAuthenticator
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistenceImpl
import ru.ralvodex.mozen.repository.datamappers.DomainNetworkErrorMapper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppAuthenticatorTest {

    private val server = MockWebServer()
    private val moshi = Moshi.Builder().build()
    private val converter = ErrorConverterImpl(moshi, DomainNetworkErrorMapper())
    /**
     * Every error the call adapter hands to its hook, in the order seen.
     */
    private val intercepted = mutableListOf<Throwable>()
    /**
     * Atomic because the dispatcher runs on MockWebServer's threads, and both concurrent calls can
     * hit the refresh path.
     */
    private val refreshes = AtomicInteger()

    @After
    fun tearDown() = server.shutdown()

    /** The server takes "r1" once (rotating it to "r2"), and only "new" as the access token. */
    private fun serve(oldTokenRequests: Int) {
        // Holds each old-token request until oldTokenRequests of them have arrived, so both
        // concurrent calls get their 401 together and the authenticator faces two expiries at
        // once. The wait is capped at five seconds.
        val bothSent = CountDownLatch(oldTokenRequests)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // Only the first refresh succeeds, and only with body {"refresh":"r1"}. A second
                // refresh, or any other token, gets 401 RefreshTokenExpired, so a duplicate
                // refresh would break the first test.
                request.path == "/api/auth/1/refresh" ->
                    if (refreshes.incrementAndGet() == 1 && request.body.readUtf8() == """{"refresh":"r1"}""")
                        MockResponse().setBody("""{"access":"new","refresh":"r2"}""")
                    else MockResponse().setResponseCode(401).setBody("""{"code":"RefreshTokenExpired"}""")
                // A retry carrying the refreshed token gets a count of 3.
                request.getHeader("X-Access-JWT") == "new" -> MockResponse().setBody("""{"count":3}""")
                else -> {
                    bothSent.countDown()
                    bothSent.await(5, TimeUnit.SECONDS)
                    MockResponse().setResponseCode(401).setBody("""{"code":"AuthTokenExpired"}""")
                }
            }
        }
    }

    /** The preference refuses the main thread, so it is written and read on another one. */
    private fun <T> offMain(block: () -> T): T {
        // The thread's result or exception is carried back, and getOrThrow rethrows whatever the
        // block threw.
        var result: Result<T>? = null
        thread { result = runCatching(block) }.join()
        return result!!.getOrThrow()
    }

    private fun unlockedPersistence(accessToken: String, refreshToken: String): AuthTokenPersistenceImpl {
        val preference = AndroidEncryptedAppPreference(RuntimeEnvironment.getApplication())
        // A key derived from a fixed password and a fresh salt unlocks the preference so it can
        // store the refresh token.
        preference.secretKeys = AesCbcWithIntegrity.generateKeyFromPassword("1234", AesCbcWithIntegrity.generateSalt())
        return AuthTokenPersistenceImpl(preference).apply {
            // The access token is set only in memory. The refresh token is written to the
            // preference off the main thread.
            cachedToken = accessToken
            offMain { saveToken(refreshToken) }
        }
    }

    private fun <T> api(client: OkHttpClient, type: Class<T>) = Retrofit.Builder()
        .baseUrl(server.url("/api/"))
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(TryCallAdapterFactory(converter::convert) { intercepted += it; it })
        .build()
        .create(type)

    private fun authorizedApi(persistence: AuthTokenPersistenceImpl): AuthorizedApi {
        // A plain OkHttpClient has no authenticator or token interceptor, so a 401 from the
        // refresh call cannot start another refresh.
        val unauthorizedApi = api(OkHttpClient(), UnauthorizedApi::class.java)
        val client = OkHttpClient.Builder()
            .addInterceptor(AttachAccessTokenInterceptor(persistence))
            .authenticator(AppAuthenticator(persistence, { unauthorizedApi }, DomainNetworkErrorMapper(), moshi))
            .build()
        return api(client, AuthorizedApi::class.java)
    }

    @Test
    fun expiredAccessTokenIsRefreshedOnceForConcurrentCalls() {
        serve(oldTokenRequests = 2)
        val persistence = unlockedPersistence(accessToken = "old", refreshToken = "r1")
        val api = authorizedApi(persistence)

        val pool = Executors.newFixedThreadPool(2)
        // Two pool threads issue the call at the same time, and get() waits for both results.
        val calls = List(2) { pool.submit(Callable { runBlocking { api.getNotificationCount() } }) }.map { it.get() }
        pool.shutdown()

        // Both calls end with the count from their retried request.
        assertEquals(List(2) { Either.Right(GetNotificationCountResultNM(3)) }, calls)
        assertEquals(1, refreshes.get())
        assertEquals("new", persistence.cachedToken)
        // The rotated refresh token was saved.
        assertEquals("r2", offMain { persistence.getToken() })
    }

    @Test
    fun expiredRefreshTokenLogsOutAndGivesUp() = runBlocking {
        serve(oldTokenRequests = 1)
        val persistence = unlockedPersistence(accessToken = "old", refreshToken = "stale")

        val result = authorizedApi(persistence).getNotificationCount()

        // The caller gets the original access-token error, not the refresh error.
        assertTrue((result as Either.Left).value is NetworkError.ServerError.AuthError.AccessTokenExpired)
        assertEquals(1, refreshes.get())
        // The refresh error reaches the global event interceptor, which posts the Logout event.
        assertTrue(intercepted.any { it is NetworkError.ServerError.AuthError.RefreshTokenExpired })
        // A failed refresh leaves the cached access token as it was.
        assertEquals("old", persistence.cachedToken)
    }
}
