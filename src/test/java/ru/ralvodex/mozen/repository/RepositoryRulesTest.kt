package ru.ralvodex.mozen.repository

import android.app.Application
import android.content.Context
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.remoteconfig.AppFirebaseRemoteConfigPersistence
import ru.ralvodex.base.remoteconfig.AppParseRemoteConfigPersistence
import ru.ralvodex.mozen.data.network.entities.gas.GetGasPaymentStatusResultNM
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfigImpl
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.persistence.fuel.di.FuelPersistenceBindings
import ru.ralvodex.mozen.repository.fuel.common.FuelRepository
import ru.ralvodex.mozen.repository.fuel.di.FuelRepositoryBindings
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.base.preference.EncryptedAppPreference
import ru.ralvodex.base.preference.android.AndroidAppPreference
import ru.ralvodex.base.preference.android.AndroidEncryptedAppPreference
import ru.ralvodex.mozen.data.network.adapters.BankNameJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.LocalDateTimeJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.MoneyJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.PolymorphicJsonAdapterFactory
import ru.ralvodex.mozen.data.network.adapters.TryCallAdapterFactory
import ru.ralvodex.mozen.data.network.adapters.YearMonthJsonAdapter
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.AccountStateUiFieldNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverterImpl
import ru.ralvodex.mozen.data.network.interceptors.LocalServerInterceptor
import ru.ralvodex.mozen.domain.entity.auth.AuthTokens
import ru.ralvodex.mozen.domain.entity.enter.PinCodeCheckAttemptsExceededException
import ru.ralvodex.mozen.domain.entity.enter.PinCodeCheckFailedException
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.serverconfig.ServerConfigurationImplKt.productionServer
import ru.ralvodex.mozen.persistence.auth.di.AuthPersistenceBindings
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistenceImpl
import ru.ralvodex.mozen.persistence.balance.di.BalancePersistenceBindings
import ru.ralvodex.mozen.persistence.cacheregistry.di.CacheRegistryBindings
import ru.ralvodex.mozen.persistence.di.AdapterBindings
import ru.ralvodex.mozen.persistence.di.AndroidDatabaseBindings
import ru.ralvodex.mozen.persistence.di.DatabaseBindings
import ru.ralvodex.mozen.persistence.requisite.di.RequisitePersistenceBindings
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.repository.auth.login.LoginRepositoryImpl
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepositoryImpl
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository
import ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepositoryImpl
import ru.ralvodex.mozen.repository.datamappers.DomainNetworkErrorMapper
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository
import ru.ralvodex.mozen.repository.requisite.di.RequisiteRepositoryBindings
import ru.ralvodex.mozen.stubserver.StubServer
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoryRulesTest {

    private val server = StubServer().start(0)
    private val context: Application = RuntimeEnvironment.getApplication()

    // The app's adapters for the types these calls read, registered as DataSourceNetworkBindings does.
    private val moshi = Moshi.Builder()
        .add(LocalDateTimeJsonAdapter())
        .add(YearMonthJsonAdapter())
        .add(BankNameJsonAdapter())
        .addLast(MoneyJsonAdapter())
        .add(PolymorphicJsonAdapterFactory.of(BalanceDetailsUiFieldNM::class.java, "type", "data")
            .withSubtype(BalanceDetailsUiFieldNM.MoneyRowNM::class.java, "MoneyRow")
            .withSubtype(BalanceDetailsUiFieldNM.MoneyProgressRowNM::class.java, "MoneyProgressRow")
            .withSubtype(BalanceDetailsUiFieldNM.GroupHeaderNM::class.java, "GroupHeader")
            .withSubtype(BalanceDetailsUiFieldNM.GenericNM::class.java, "Generic"))
        .add(PolymorphicJsonAdapterFactory.of(GetGasPaymentStatusResultNM::class.java, "state")
            .withSubtype(GetGasPaymentStatusResultNM.ProcessingNM::class.java, "processing")
            .withSubtype(GetGasPaymentStatusResultNM.InsertNozzleNM::class.java, "insert_nozzle"))
        .add(PolymorphicJsonAdapterFactory.of(AccountStateUiFieldNM::class.java, "type", "data")
            .withSubtype(AccountStateUiFieldNM.AccountStateNM::class.java, "AccountState"))
        .build()

    init {
        System.setProperty(LocalServerInterceptor.PROPERTY, server.baseUrl + "/")
    }

    @After
    fun tearDown() {
        Toothpick.reset()
        System.clearProperty(LocalServerInterceptor.PROPERTY)
        server.stop()
    }

    // Writes must run off the main thread, which is the test thread under Robolectric.
    private fun io(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    /** A fresh scope is a fresh start of the app: new singletons over the same files. */
    private fun appScope(name: String): Scope = Toothpick.openScope(name).installModules(Module().apply {
        bind(Context::class.java).withName(ApplicationContext::class.java.name).toInstance(context)
        bind(Moshi::class.java).toInstance(moshi)
        bind(AppPreference::class.java).toInstance(AndroidAppPreference(context))
        bind(EncryptedAppPreference::class.java).toInstance(AndroidEncryptedAppPreference(context))
        AdapterBindings.configure(this)
        DatabaseBindings.configure(this)
        AndroidDatabaseBindings.configure(this)
        CacheRegistryBindings.INSTANCE.configure(this)
        AuthPersistenceBindings.configure(this)
        RequisitePersistenceBindings.configure(this)
        BalancePersistenceBindings.configure(this)
        bind(LoginRepository::class.java).to(LoginRepositoryImpl::class.java).singleton()
        bind(AuthTokenRepository::class.java).to(AuthTokenRepositoryImpl::class.java).singleton()
        bind(WithdrawFuelLimitsRepository::class.java).to(WithdrawFuelLimitsRepositoryImpl::class.java).singleton()
        RequisiteRepositoryBindings.INSTANCE.configure(this)
        FuelPersistenceBindings.configure(this)
        FuelRepositoryBindings.configure(this)
        bind(RemoteConfig::class.java).toInstance(RemoteConfigImpl(AppFirebaseRemoteConfigPersistence(), AppParseRemoteConfigPersistence(OkHttpClient.Builder()), moshi))
    }).also { scope ->
        // Retrofit as ApiProvider builds it: the error converter behind the Either call adapter,
        // the cached access token attached to every call.
        val persistence = scope.getInstance(AuthTokenPersistence::class.java) as AuthTokenPersistenceImpl
        val client = OkHttpClient.Builder().addInterceptor(LocalServerInterceptor()).addInterceptor { chain ->
            val token = persistence.cachedToken
            chain.proceed(chain.request().newBuilder().apply { if (token != null) header("X-Access-JWT", token) }.build())
        }.build()
        val converter = ErrorConverterImpl(moshi, DomainNetworkErrorMapper())
        val retrofit = Retrofit.Builder().baseUrl(productionServer.baseApiUrl + "/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(TryCallAdapterFactory(converter::convert) { it })
            .build()
        scope.installModules(Module().apply {
            bind(AuthorizedApi::class.java).toInstance(retrofit.create(AuthorizedApi::class.java))
            bind(UnauthorizedApi::class.java).toInstance(retrofit.create(UnauthorizedApi::class.java))
        })
    }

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
        assertTrue(login.confirmLogin(attempt, "not-the-code", null) is Either.Left)
        val tokens = scope.signIn()
        val tokenRepository = scope.getInstance(AuthTokenRepository::class.java)
        assertEquals(tokens.accessToken, tokenRepository.accessToken)
        tokenRepository.protectWithPassword("1234")
        tokenRepository.saveRefreshToken(tokens.refreshToken)
        assertTrue(login.pinCodeEnabled())

        val restarted = appScope("second-start").getInstance(LoginRepository::class.java)
        val wrong = restarted.loginWithPinCode("0000") as Either.Left
        assertEquals(3, (wrong.value as PinCodeCheckFailedException).code)
        val refreshed = (restarted.loginWithPinCode("1234") as Either.Right).value
        assertNotEquals(tokens.refreshToken, refreshed.refreshToken)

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
        assertTrue(requisites.fetch(false) is Either.Right)
        assertEquals(setOf("account-1", "card-1"), requisites.getAll().first().map { it.id }.toSet())

        assertTrue(requisites.delete("card-1") is Either.Right)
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

        val order = payment.proceedBenzuberFuelPayment("station-3", "col-5", "ai95", ai95.price, Money(50000, Currency.RUB),
            "balance-park-1", Money(0, Currency.RUB), "benzuber")
        val orderId = (order as Either.Right).value.orderId
        assertTrue(payment.fetchFuelPaymentStatus(orderId, FuelService.Benzuber) is Either.Right)
        val tooMuch = payment.proceedBenzuberFuelPayment("station-3", "col-5", "ai95", ai95.price, Money(10000000, Currency.RUB),
            "balance-park-1", Money(0, Currency.RUB), "benzuber")
        assertTrue(tooMuch is Either.Left)
    }
}
