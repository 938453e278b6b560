/*
 * Runs the app's repositories against a local StubServer, each repository taken from a Toothpick
 * scope that installs the app's repository bindings plus OkHttp clients that send every request to
 * that server. The server's address goes into a system property in init, before any scope or
 * client exists. tearDown resets Toothpick, clears the property and stops the server. Tests that
 * need a restart open a second scope under another name through appScope. Most tests call signIn
 * first, since the repositories' calls go through the authorized client.
 */
package ru.ralvodex.mozen.repository

import android.app.Application
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.analytics.CompositeAnalyticsService
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService
import ru.ralvodex.mozen.domain.entity.balance.GasBalance
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.mozen.data.network.interceptors.AttachAccessTokenInterceptor
import ru.ralvodex.mozen.data.network.interceptors.LocalServerInterceptor
import ru.ralvodex.mozen.domain.entity.auth.AuthTokens
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.domain.entity.enter.PinCodeCheckAttemptsExceededException
import ru.ralvodex.mozen.domain.entity.enter.PinCodeCheckFailedException
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration
import ru.ralvodex.mozen.domain.serverconfig.ServerConfigurationImpl
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository
import ru.ralvodex.mozen.repository.core.di.RepositoriesCommonBindings
import ru.ralvodex.mozen.repository.di.RepositoryBindings
import ru.ralvodex.mozen.repository.fuel.common.FuelRepository
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository
import ru.ralvodex.mozen.stubserver.StubServer
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * A plain Application, so the app's own start-up and dependency setup do not run; appScope binds
 * what the repositories need instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryRulesTest {

    /**
     * One server per test instance, started before init points the app at it.
     */
    private val server = StubServer().start(0)
    private val context: Application = RuntimeEnvironment.getApplication()

    init {
        // LocalServerInterceptor's property is set once per instance, before any client is built.
        System.setProperty(LocalServerInterceptor.PROPERTY, server.baseUrl + "/")
    }

    @After
    fun tearDown() {
        // Reset drops every scope the test opened, so scope names such as "first-start" start
        // empty in the next test.
        Toothpick.reset()
        System.clearProperty(LocalServerInterceptor.PROPERTY)
        server.stop()
    }

    // Writes must run off the main thread, which is the test thread under Robolectric.
    private fun io(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    /**
     * A fresh scope is a fresh start of the app (new singletons over the same files), bound as
     * MozenApplication and its modules bind it.
     */
    private fun appScope(name: String): Scope = Toothpick.openScope(name).apply {
        // The app's client builder adds Chuck, which needs the old support library that is not on
        // the test class path: the two clients are built here from the app's other pieces.
        installTestModules(Module().apply {
            // The unauthorized client has only the local server interceptor.
            bind(OkHttpClient::class.java).withName("unauthorized")
                .toProviderInstance { OkHttpClient.Builder().addInterceptor(LocalServerInterceptor()).build() }
            // The authorized client adds the access token from AuthTokenPersistence and recovers
            // refused calls through the scope's Authenticator; providesSingleton keeps one such
            // client per scope.
            bind(OkHttpClient::class.java).withName("authorized").toProviderInstance {
                OkHttpClient.Builder().addInterceptor(LocalServerInterceptor())
                    .addInterceptor(AttachAccessTokenInterceptor(getInstance(AuthTokenPersistence::class.java)))
                    .authenticator(getInstance(Authenticator::class.java)).build()
            }.providesSingleton()
        })
        // installTestModules above makes the two client bindings take precedence over any client
        // bindings these modules declare.
        installModules(Module().apply {
            bind(Context::class.java).withName(ApplicationContext::class.java.name).toInstance(context)
            bind(ServerConfiguration::class.java).to(ServerConfigurationImpl::class.java).singleton()
            // The app's composite analytics without the vendor services, which need Firebase set up.
            bind(AnalyticsService::class.java).toInstance(CompositeAnalyticsService(emptyList()))
            RepositoriesCommonBindings.configure(this)
            RepositoryBindings.configure(this)
        })
    }

    /**
     * Logs in with a formatted phone, confirms with the code the server issued for the same number
     * written as digits only, and stores the access token; any Left fails its cast and so fails
     * the test.
     */
    private suspend fun Scope.signIn(): AuthTokens {
        val login = getInstance(LoginRepository::class.java)
        val attempt = (login.login("+7 999 000-00-01") as Either.Right).value.attemptId
        val tokens = (login.confirmLogin(attempt, server.otp("79990000001")!!, null) as Either.Right).value
        getInstance(AuthTokenRepository::class.java).saveToken(tokens.accessToken)
        return tokens
    }

    @Test
    fun phoneLoginKeepsTheRefreshTokenUnderThePinAndTheFourthWrongPinWipesIt() = io {
        val scope = appScope("first-start")
        val login = scope.getInstance(LoginRepository::class.java)
        val attempt = (login.login("89990000001") as Either.Right).value.attemptId
        // A wrong confirmation code gives Left; signIn then starts its own login attempt.
        assertTrue(login.confirmLogin(attempt, "not-the-code", null) is Either.Left)
        val tokens = scope.signIn()
        val tokenRepository = scope.getInstance(AuthTokenRepository::class.java)
        assertEquals(tokens.accessToken, tokenRepository.accessToken)
        // The PIN protection is set before the refresh token is saved, so the token is stored
        // under the PIN.
        tokenRepository.protectWithPassword("1234")
        tokenRepository.saveRefreshToken(tokens.refreshToken)
        assertTrue(login.pinCodeEnabled())

        // A restart that must log in with the PIN alone.
        val restarted = appScope("second-start").getInstance(LoginRepository::class.java)
        val wrong = restarted.loginWithPinCode("0000") as Either.Left
        // The wrong PIN's failure carries code 3.
        assertEquals(3, (wrong.value as PinCodeCheckFailedException).code)
        val refreshed = (restarted.loginWithPinCode("1234") as Either.Right).value
        // A correct PIN trades the stored refresh token for a new one.
        assertNotEquals(tokens.refreshToken, refreshed.refreshToken)

        // Another restart: three wrong PINs each fail plainly, the fourth is refused as too many
        // attempts, and PIN login is off afterwards.
        val locked = appScope("third-start").getInstance(LoginRepository::class.java)
        repeat(3) { assertTrue((locked.loginWithPinCode("0000") as Either.Left).value is PinCodeCheckFailedException) }
        assertTrue((locked.loginWithPinCode("0000") as Either.Left).value is PinCodeCheckAttemptsExceededException)
        assertFalse(locked.pinCodeEnabled())
    }

    @Test
    fun requisitesAreFetchedIntoTheTablesAndADeleteRemovesTheRowOnlyWhenTheServerDid() = io {
        val scope = appScope("requisites")
        scope.signIn()
        val requisites = scope.getInstance(RequisiteRepository::class.java)
        // The fetch fills the requisite tables from the server, so getAll then reads both the
        // account and the card.
        assertTrue(requisites.fetch(false) is Either.Right)
        assertEquals(setOf("account-1", "card-1"), requisites.getAll().first().map { it.id }.toSet())

        assertTrue(requisites.delete("card-1") is Either.Right)
        // Deleting an id the server does not know gives Left and leaves the table as it was.
        assertTrue(requisites.delete("no-such-requisite") is Either.Left)
        assertEquals(listOf("account-1"), requisites.getAll().first().map { it.id })
    }

    @Test
    fun fuelLimitsAreFetchedOnceAndThenServedFromTheCache() = io {
        val scope = appScope("limits")
        scope.signIn()
        val limits = scope.getInstance(WithdrawFuelLimitsRepository::class.java)
        assertTrue(limits.fetch("balance-park-1") is Either.Right)
        assertEquals(Money(300000, Currency.RUB), limits.driverMinLimit("balance-park-1"))
        assertEquals(Money(500000, Currency.RUB), limits.parkLimit("balance-park-1"))

        // With the server stopped, the balance fetched before is still served, while a balance
        // never fetched fails.
        server.stop()
        assertTrue(limits.fetch("balance-park-1") is Either.Right)
        assertTrue(limits.fetch("balance-park-2") is Either.Left)
    }

    @Test
    fun aBenzuberFuelPaymentGoesInMinorUnitsTheServerAcceptsAndItsStatusIsPolled() = io {
        val scope = appScope("fuel")
        scope.signIn()
        val stations = scope.getInstance(FuelRepository::class.java)
        assertTrue(stations.fetchBenzuberFuelStations(false) is Either.Right)
        val payment = scope.getInstance(FuelPaymentRepository::class.java)
        val details = (payment.fetchFuelStationDetails("station-3", FuelService.Benzuber) as Either.Right).value
        assertEquals(listOf(1, 2), details.dispensers.map { it.index })
        val ai95 = details.fuelTypes.first { it.id == "ai95" }

        // The accepted order returns an id whose status can then be polled.
        val order = payment.proceedBenzuberFuelPayment("station-3", "col-5", "ai95", ai95.price, Money(50000, Currency.RUB),
            "balance-park-1", Money(0, Currency.RUB), "benzuber")
        val orderId = (order as Either.Right).value.orderId
        assertTrue(payment.fetchFuelPaymentStatus(orderId, FuelService.Benzuber) is Either.Right)
        // An amount the server refuses gives Left.
        val tooMuch = payment.proceedBenzuberFuelPayment("station-3", "col-5", "ai95", ai95.price, Money(10000000, Currency.RUB),
            "balance-park-1", Money(0, Currency.RUB), "benzuber")
        assertTrue(tooMuch is Either.Left)
    }

    @Test
    fun balancesRefreshIntoTheTablesAndTheCombinedListPutsTheFuelCardAfterTheParks() = io {
        val scope = appScope("balances")
        scope.signIn()
        val balances = scope.getInstance(CombinedBalanceRepository::class.java)
        assertTrue(balances.refreshBalance(false) is Either.Right)
        val list = balances.observeBalance().first()
        // The park balance comes first and the fuel balance after; each item must be either
        // ParkBalance or GasBalance, or the cast fails.
        assertEquals(listOf("balance-park-1", "balance-fuel-1"), list.map { (it as? ParkBalance)?.id ?: (it as GasBalance).id })
        assertEquals("park-1", (list[0] as ParkBalance).park.id)
        // The Short repository is a separate binding that refreshes on its own.
        assertTrue(scope.getInstance(CombinedBalanceRepository.Short::class.java).refreshBalance(true) is Either.Right)
    }
}
