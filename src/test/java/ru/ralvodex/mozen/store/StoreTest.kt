/*
 * Builds the app's real Store through StoreModule against a stub server and checks that actions
 * reach the reducers, that the notification and advertisement epics dispatch what the server
 * answers, and that a reset restores the defaults. store() signs in over plain HTTP to get an
 * access token, then wires Retrofit, Moshi and OkHttp and installs the API and StoreModule into a
 * Toothpick scope owned by the test instance. awaitState blocks until a state matches or a timeout
 * ends the wait. A separate test calls the notification reducer directly with hand-built pages.
 */
package ru.ralvodex.mozen.store

import com.github.brarotia.meowflux.core.Store
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDateTime
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.ralvodex.base.domain.entity.LceState
import ru.ralvodex.mozen.analytics.CompositeAnalyticsService
import ru.ralvodex.mozen.data.network.adapters.LocalDateTimeJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.TryCallAdapterFactory
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverterImpl
import ru.ralvodex.mozen.data.network.interceptors.LocalServerInterceptor
import ru.ralvodex.mozen.domain.entity.advertisement.Advertisement
import ru.ralvodex.mozen.domain.entity.notification.Notification
import ru.ralvodex.mozen.domain.entity.notification.NotificationSource
import ru.ralvodex.mozen.domain.entity.pagination.PaginationState
import ru.ralvodex.mozen.domain.serverconfig.ServerConfigurationImplKt.productionServer
import ru.ralvodex.mozen.repository.datamappers.DomainNetworkErrorMapper
import ru.ralvodex.mozen.store.advertisement.state.AdvertisementAction
import ru.ralvodex.mozen.store.di.StoreModule
import ru.ralvodex.mozen.store.notificationcenter.state.NotificationCenterAction
import ru.ralvodex.mozen.store.notificationcenter.state.NotificationCenterState
import ru.ralvodex.mozen.store.notificationcenter.state.reducer
import ru.ralvodex.mozen.store.referrer.state.ReferrerAction
import ru.ralvodex.mozen.store.root.ResetStoreAction
import ru.ralvodex.mozen.store.root.RootState
import ru.ralvodex.mozen.stubserver.StubServer
import toothpick.Toothpick
import toothpick.config.Module

class StoreTest {

  /**
   * The stub server starts when the test instance is created, so each test gets its own server and
   * users.
   */
  private val server = StubServer().start(0)
  private val phone = server.state.users.first().phone
  private val coroutineScope = CoroutineScope(SupervisorJob())
  /**
   * The scope is keyed by this test instance and closed in tearDown, so every test gets its own
   * store.
   */
  private val scope = Toothpick.openScope(this)

  @After
  fun tearDown() {
    // Closing the scope and cancelling the coroutine scope stop the store's epics before the
    // server they call is stopped.
    Toothpick.closeScope(this)
    coroutineScope.cancel()
    server.stop()
    System.clearProperty(LocalServerInterceptor.PROPERTY)
  }

  /**
   * Makes a blocking POST to the stub server's /api path and parses the answer as JSON. body!!
   * throws if the response has no body.
   */
  private fun post(path: String, body: JSONObject) = OkHttpClient().newCall(
    Request.Builder().url("${server.baseUrl}/api/$path").post(body.toString().toRequestBody("application/json".toMediaType())).build()
  ).execute().use { JSONObject(it.body!!.string()) }

  /** The store as StoreModule builds it, its epics calling the replacement server as the signed-in driver. */
  @Suppress("UNCHECKED_CAST")
  private fun store(): Store<RootState> {
    // The phone login returns an attemptId, and confirming it with the server's OTP for that phone
    // returns the access token.
    val attemptId = post("auth/2/login/phone", JSONObject().put("phone", phone)).getString("attemptId")
    val token = post("auth/1/login/phone/confirm", JSONObject().put("attemptId", attemptId).put("code", server.otp(phone)))
      .getString("access")
    // LocalServerInterceptor reads this property, which holds the stub server's base URL, while
    // Retrofit is still built on the production base URL.
    System.setProperty(LocalServerInterceptor.PROPERTY, server.baseUrl)
    val moshi = Moshi.Builder().add(LocalDateTimeJsonAdapter()).build()
    val client = OkHttpClient.Builder()
      .addInterceptor(LocalServerInterceptor())
      .addInterceptor { it.proceed(it.request().newBuilder().header("X-Access-JWT", token).build()) }
      .build()
    val api = Retrofit.Builder().baseUrl(productionServer.baseApiUrl + "/").client(client)
      .addConverterFactory(MoshiConverterFactory.create(moshi))
      .addCallAdapterFactory(TryCallAdapterFactory(ErrorConverterImpl(moshi, DomainNetworkErrorMapper())::convert) { it })
      .build().create(AuthorizedApi::class.java)
    // The API binding is installed before StoreModule, so the store's epics get this stub-backed
    // API.
    scope.installModules(object : Module() { init { bind(AuthorizedApi::class.java).toInstance(api) } })
    scope.installModules(StoreModule(coroutineScope, scope, CompositeAnalyticsService(emptyList())))
    // The cast is unchecked because the scope returns a raw Store.
    return scope.getInstance(Store::class.java) as Store<RootState>
  }

  /**
   * Returns the first state that matches the predicate. withTimeout throws after 10 000 ms if none
   * arrives.
   */
  private fun Store<RootState>.awaitState(predicate: (RootState) -> Boolean) =
    runBlocking { withTimeout(10_000) { state.first(predicate) } }

  @Test
  fun actionsReachTheReducersAndNotificationEpicsDispatchWhatTheServerAnswers() {
    val store = store()
    store.dispatch(ReferrerAction.UpdateReferrer("ref-1"))
    store.dispatch(NotificationCenterAction.FetchUnreadCount)
    store.dispatch(NotificationCenterAction.FetchNextUnread(reloadPage = true))
    // Waits for both fetches to land, the unread count of 1 and a non-empty unread page.
    val loaded = store.awaitState { it.notificationCenter.unreadCount == 1 && it.notificationCenter.unreadPaginationState.items.isNotEmpty() }
    assertEquals("ref-1", loaded.referrer.referrer)
    val unread = loaded.notificationCenter.unreadPaginationState.items.single()
    // The one unread notification comes from the expected source and is still unread.
    assertEquals(NotificationSource.Yandex to false, unread.source to unread.isRead)

    // Mark-read asks the server, then its epic dispatches the count and read-list fetches.
    store.dispatch(NotificationCenterAction.FetchMarkRead(unread.id))
    val read = store.awaitState { it.notificationCenter.readPaginationState.items.isNotEmpty() && it.notificationCenter.unreadCount == 0 }
    assertEquals(listOf(unread.id to true), read.notificationCenter.readPaginationState.items.map { it.id to it.isRead })
    // The item stays in the unread list but is now flagged as read.
    assertTrue(read.notificationCenter.unreadPaginationState.items.single().isRead)

    store.dispatch(ResetStoreAction.instance)
    // A reset returns the referrer and notification slices to their default values.
    store.awaitState { it.referrer == RootState().referrer && it.notificationCenter == NotificationCenterState() }
  }

  @Test
  fun advertisementEpicStoresTheServersAdvertisementOrItsError() {
    val store = store()
    store.dispatch(AdvertisementAction.FetchAdvertisement("withdrawsuccessed"))
    store.dispatch(AdvertisementAction.FetchAdvertisement("nowhere"))
    // Both placements get an entry, and the wait lasts until neither entry is still loading.
    val state = store.awaitState { s -> s.advertisement.advertisements.size == 2 && s.advertisement.advertisements.values.none { it.value.isLoading } }
    assertEquals("Пополнить", (state.advertisement.advertisements.getValue("withdrawsuccessed").value.content as? Advertisement)?.buttonText)
    // An unknown placement ends in an error instead of content.
    assertTrue(state.advertisement.advertisements.getValue("nowhere").value.error != null)
  }

  @Test
  fun notificationPagesAreAppendedUnlessReloadedAndResetClearsTheSlice() {
    // Builds a page of notifications with the given ids and cursor.
    fun page(cursor: String?, vararg ids: String) = PaginationState(ids.map { Notification(it, null, "b", LocalDateTime.MIN, NotificationSource.System, false) }, cursor)
    // A reload against a null state yields just this page.
    val first = reducer(NotificationCenterAction.UpdateReadPaginationState(page("1", "a"), true), null)
    val appended = reducer(NotificationCenterAction.UpdateReadPaginationState(page(null, "b"), false), first)
    // Without reload the items are appended, so "a" then "b", and the cursor becomes the new
    // page's null.
    assertEquals(listOf("a", "b") to null, appended.readPaginationState.items.map { it.id } to appended.readPaginationState.cursor)
    val reloaded = reducer(NotificationCenterAction.UpdateReadPaginationState(page("2", "c"), true), appended)
    // With reload the earlier items are dropped and the new page replaces them.
    assertEquals(page("2", "c"), reloaded.readPaginationState)
    val loading = reducer(NotificationCenterAction.UpdateFetchNextReadState(LceState(true, Unit, null)), reloaded)
    // Reset clears the slice even while a fetch is loading.
    assertEquals(NotificationCenterState(), reducer(NotificationCenterAction.Reset, loading))
  }
}
