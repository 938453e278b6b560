/*
 * Tests the network layer without the app. ErrorConverterImpl turns HTTP error bodies and
 * transport exceptions into NetworkError or UnknownError. Retrofit services built on the
 * production base URL return Either through TryCallAdapterFactory. LocalServerInterceptor, enabled
 * by a system property naming the MockWebServer, sends those calls to the local server; tearDown
 * clears the property so later tests do not inherit it. The second test answers five calls from a
 * queue in order and checks both results and arrived paths.
 */
package ru.ralvodex.mozen.data.network

import com.squareup.moshi.Moshi
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.domain.entity.error.AlertPayloadAction
import ru.ralvodex.mozen.data.network.adapters.TryCallAdapterFactory
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi
import ru.ralvodex.mozen.data.network.entities.enter.PhoneLoginParamsNM
import ru.ralvodex.mozen.data.network.entities.enter.PhoneValidationStartResultNM
import ru.ralvodex.mozen.data.network.entities.enter.RefreshTokensRequestNM
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverterImpl
import ru.ralvodex.mozen.data.network.interceptors.LocalServerInterceptor
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.domain.entity.error.UnknownError
import ru.ralvodex.mozen.domain.serverconfig.ServerConfigurationImplKt.productionServer
import ru.ralvodex.mozen.repository.datamappers.DomainNetworkErrorMapper

class NetworkCallsTest {

    private val server = MockWebServer()
    private val moshi = Moshi.Builder().build()
    private val converter = ErrorConverterImpl(moshi, DomainNetworkErrorMapper())

    @After
    fun tearDown() {
        System.clearProperty(LocalServerInterceptor.PROPERTY)
        server.shutdown()
    }

    /**
     * Builds the exception Retrofit raises for a non-2xx response with the given JSON body, so the
     * converter can be fed without a server.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    /**
     * The hook records every error the call adapter sees and returns it unchanged. Callers that
     * omit the list get a fresh one that is never read.
     */
    private fun retrofit(client: OkHttpClient, intercepted: MutableList<Throwable> = mutableListOf()) = Retrofit.Builder()
        .baseUrl(productionServer.baseApiUrl + "/")
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(TryCallAdapterFactory(converter::convert) { intercepted += it; it })
        .build()

    @Test
    fun errorConverterMapsServerErrorBodiesAndTransportFailures() {
        // The code field picks the error type. The message and the alert payload's action are
        // carried over.
        val expired = converter.convert(httpError(401,
            """{"code":"AuthTokenExpired","message":"expired","payload":{"alert":{"text":"Call us","action":"support"}}}"""))
        assertTrue(expired is NetworkError.ServerError.AuthError.AccessTokenExpired)
        assertEquals("expired", expired.message)
        assertTrue(expired.payload!!.alertPayload!!.alertPayloadAction is AlertPayloadAction.Support)
        val tooLow = converter.convert(httpError(400, """{"code":"TooLowWithdraw"}"""))
        assertTrue(tooLow is NetworkError.ServerError.WithdrawalError.TooLow)
        // A body with no message gives an empty string, not null.
        assertEquals("", tooLow.message)
        // An unknown code in a JSON object falls back to Common.
        assertTrue(converter.convert(httpError(500, """{"code":"Other","message":"m"}""")) is NetworkError.ServerError.Common)
        // A body that is not a JSON object, such as HTML or an array, gives UnknownError.
        assertTrue(converter.convert(httpError(502, "<html>")) is UnknownError)
        assertTrue(converter.convert(httpError(502, "[]")) is UnknownError)
        // Transport exceptions map by type: a refused connection becomes NoConnection and a socket
        // timeout becomes TimedOut.
        assertTrue(converter.convert(ConnectException()) is NetworkError.ConnectivityError.NoConnection)
        assertTrue(converter.convert(SocketTimeoutException()) is NetworkError.ConnectivityError.TimedOut)
    }

    @Test
    fun callsReachTheLocalServerAndComeBackAsEither() = runBlocking {
        // MockWebServer serves queued responses in order, one for each of the five calls below.
        server.enqueue(MockResponse().setBody("""{"otpTransport":"sms","attemptId":"a1"}"""))
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"code":"RefreshTokenExpired"}"""))
        server.enqueue(MockResponse().setBody("""{"items":[]}"""))
        server.enqueue(MockResponse().setBody("""{"members":[]}"""))
        // Names the mock server's root URL, to which the interceptor redirects requests meant for
        // the production host.
        System.setProperty(LocalServerInterceptor.PROPERTY, server.url("/").toString())
        val intercepted = mutableListOf<Throwable>()
        val client = OkHttpClient.Builder().addInterceptor(LocalServerInterceptor()).build()
        val api = retrofit(client, intercepted).create(UnauthorizedApi::class.java)

        assertEquals(Either.Right(PhoneValidationStartResultNM("sms", "a1")), api.startPhoneLogin(PhoneLoginParamsNM("+79000000000")))
        // The 204 with no body comes back as Right(Unit).
        assertEquals(Either.Right(Unit), api.signOut())
        val refresh = api.refreshTokens(RefreshTokensRequestNM("old"))
        assertTrue((refresh as Either.Left).value is NetworkError.ServerError.AuthError.RefreshTokenExpired)
        // The hook saw exactly the refresh error, the same object returned in the Left.
        assertEquals(listOf(refresh.value), intercepted)
        assertTrue(api.getSupportFaq() is Either.Right)
        // A second Retrofit over the same client reaches the server too. Its errors go to a
        // throwaway list.
        assertTrue(retrofit(client).create(AuthorizedApi::class.java).getSbpBanks() is Either.Right)

        // Paths keep the production base URL's prefixes. The FAQ is fetched from a path outside
        // /api.
        assertEquals(listOf("/api/auth/2/login/phone", "/api/auth/1/signout", "/api/auth/1/refresh",
            "/main/mobile/mobile_faq.json", "/api/gateway/1/repayments/sbp/members"),
            List(5) { server.takeRequest().path })
    }
}
