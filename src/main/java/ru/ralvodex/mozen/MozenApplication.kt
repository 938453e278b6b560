/*
 * Sets up the app process at startup. It initialises MapKit only in the main process, then stops
 * early in a ProcessPhoenix process. Otherwise it opens the Toothpick app scope and installs the
 * app, domain, server-config and analytics bindings. Analytics, Parse subclasses, remote config,
 * server defaults and the Parse SDK are started in that order. Only after the Parse config fetch
 * does it install the store and Parse modules and resolve the Store and install-referrer use case.
 * Order matters: instances can only be read from the scope after their modules are installed.
 */
package ru.ralvodex.mozen

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.provider.Settings
import com.github.brarotia.meowflux.connect.ResourceReaderContainer
import com.github.brarotia.meowflux.connect.StoreContainer
import com.github.brarotia.meowflux.core.Store
import com.jakewharton.processphoenix.ProcessPhoenix
import com.jakewharton.threetenabp.AndroidThreeTen
import com.parse.Parse
import com.parse.ParseConfig
import com.parse.ParseObject
import com.yandex.mapkit.MapKitFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import ru.ralvodex.mozen.data.network.interceptors.LocalServerInterceptor
import ru.ralvodex.base.biometrics.BiometricsChecker
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.annotations.RouterScreenFactory
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.remoteconfig.AppFirebaseRemoteConfigPersistence
import ru.ralvodex.base.remoteconfig.AppParseRemoteConfigPersistence
import ru.ralvodex.base.remoteconfig.ParseRemoteConfigPersistence
import ru.ralvodex.base.remoteconfig.RemoteConfigPersistence
import ru.ralvodex.base.ui.mvi.core.util.AndroidAppState
import ru.ralvodex.base.ui.mvi.core.util.AppState
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService
import ru.ralvodex.mozen.analytics.di.AnalyticsModule
import ru.ralvodex.mozen.analytics.di.AnalyticsServiceProvider
import ru.ralvodex.mozen.analytics.firebase.FirebaseReportingTree
import ru.ralvodex.mozen.deeplink.di.DeepLinkBindings
import ru.ralvodex.mozen.domain.core.di.DomainConfigurationModule
import ru.ralvodex.mozen.domain.entity.stories.Story
import ru.ralvodex.mozen.domain.entity.stories.StoryPage
import ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration
import ru.ralvodex.mozen.domain.serverconfig.ServerConfigurationImpl
import ru.ralvodex.mozen.domain.serverconfig.di.ServerConfigDomainModule
import ru.ralvodex.mozen.installreferrer.InstallReferrerUseCase
import ru.ralvodex.mozen.installreferrer.di.InstallReferrerBindings
import ru.ralvodex.mozen.repository.core.di.RepositoriesCommonBindings
import ru.ralvodex.mozen.repository.di.RepositoryBindings
import ru.ralvodex.mozen.routing.ScreenKeyFactory
import ru.ralvodex.mozen.store.di.ParseModule
import ru.ralvodex.mozen.store.di.StoreModule
import ru.ralvodex.mozen.store.root.RootState
import ru.ralvodex.mozen.ui.core.util.AppInstallSourceChecker
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.util.AndroidPackageManagerService
import ru.ralvodex.mozen.util.AndroidUrlOpener
import timber.log.Timber
import toothpick.Toothpick

/**
 * Exposes the root Store and ResourceReader to the meowflux containers; both are assigned during
 * onCreate.
 */
class MozenApplication : Application(), StoreContainer<RootState>, ResourceReaderContainer {

    /**
     * Assigned at the very end of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var store: Store<RootState>
    override lateinit var resourceReader: ResourceReader

    override fun onCreate() {
        super.onCreate()
        // Holds the package name, which the main process uses as its process name.
        val packageManager = packageName
        val pid = android.os.Process.myPid()
        val am =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null
        // If no entry matches this pid, processName stays null and MapKit is skipped.
        for (processInfo in am.runningAppProcesses) {
            if (processInfo.pid == pid) {
                processName = processInfo.processName
                break
            }
        }
        if (packageManager == processName) {
            MapKitFactory.setLocale("ru_RU")
            MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
            MapKitFactory.initialize(this)
        }
        // A ProcessPhoenix restart process skips all remaining setup, including the DI scope and
        // store.
        if (ProcessPhoenix.isPhoenixProcess(this)) return

        // Planted first so that errors logged later in onCreate reach the reporting tree.
        Timber.plant(FirebaseReportingTree())

        AndroidThreeTen.init(this)

        val appScope =
          Toothpick.openScope("MOZEN_APP_SCOPE")

        val appModule = MozenApplicationModule()
        DeepLinkBindings.instance.configure(appModule)
        InstallReferrerBindings.INSTANCE.configure(appModule)
        // Other bindings and providers request the Context by this ApplicationContext name.
        appModule.bind(Context::class.java)
            .withName(ApplicationContext::class.java)
            .toInstance(this)
        appModule.bind(ResourceReader::class.java)
            .toProvider(ResourceReaderProvider::class.java)
            .providesSingleton()
        appModule.bind(BiometricsChecker::class.java)
            .toProvider(BiometricsCheckerProvider::class.java)
            .providesSingleton()
        // The raw Function1 type is bound under the RouterScreenFactory name so that it can be
        // looked up by that name.
        appModule.bind((Function1::class.java))
            .withName(RouterScreenFactory::class.java)
            .toInstance(ScreenKeyFactory())
        appModule.bind(UrlOpener::class.java)
            .to(AndroidUrlOpener::class.java)
            .singleton()
        appModule.bind(AppInstallSourceChecker::class.java)
            .to(AndroidPackageManagerService::class.java)
            .singleton()
        appModule.bind(AppState::class.java)
            .to(AndroidAppState::class.java)
            .singleton()

        val domainModule = DomainConfigurationModule()
        RepositoryBindings.configure(domainModule)
        RepositoriesCommonBindings.configure(domainModule)

        val domainServerConfigModule = ServerConfigDomainModule()
        domainServerConfigModule
          .bind(ServerConfiguration::class.java)
          .to(ServerConfigurationImpl::class.java)
          .singleton()

        val analyticsModule = AnalyticsModule()
        analyticsModule
            .bind(AnalyticsService::class.java)
            .toProvider(AnalyticsServiceProvider::class.java)
            .providesSingleton()
        analyticsModule
            .bind(AnalyticsLogger::class.java)
            .toProvider(AnalyticsServiceProvider::class.java)
            .providesSingleton()

        // Must happen before the getInstance calls below, which resolve types bound in these
        // modules.
        appScope.installModules(
            appModule,
            domainModule,
            domainServerConfigModule,
            analyticsModule,
        )

        resourceReader = appScope.getInstance(ResourceReader::class.java)

        val analyticsService = appScope.getInstance(AnalyticsService::class.java)
        analyticsService.initialize()
        @SuppressLint("HardwareIds")
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)!!
        analyticsService.setUserId(androidId)

        // Registered before Parse.initialize below, so that Parse objects of these classes load as
        // Story and StoryPage.
        ParseObject.registerSubclass(Story::class.java)
        ParseObject.registerSubclass(StoryPage::class.java)

        // The cast throws unless the RemoteConfigPersistence binding resolves to
        // AppFirebaseRemoteConfigPersistence; init runs before fetch.
        val appFirebaseRemoteConfigPersistence = (appScope.getInstance(RemoteConfigPersistence::class.java)
                as AppFirebaseRemoteConfigPersistence)

        appFirebaseRemoteConfigPersistence.init()
        appFirebaseRemoteConfigPersistence.fetch()

        // Holds the Parse config fetched below, which RemoteConfig reads for the app-block check.
        val appParseRemoteConfigPersistence = appScope.getInstance(ParseRemoteConfigPersistence::class.java)
                as AppParseRemoteConfigPersistence

        // Passed to Parse below, so that every Parse request goes through LocalServerInterceptor.
        val okHttpBuilder = OkHttpClient.Builder().addInterceptor(LocalServerInterceptor())

        (appScope.getInstance(ServerConfiguration::class.java) as ServerConfigurationImpl).initDefaults()

        // SupervisorJob keeps one failed child coroutine from cancelling the others in the store's
        // scope.
        val plusStateAppContextCoroutineScopeModule = StoreModule(
            coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate),
            scope = appScope,
            analyticsService = analyticsService
        )

        val parseModule = ParseModule()

        // Any failure is logged and startup goes on without a Parse config; maxRetries(0) makes
        // Parse try each request only once.
        try {
          val packageName = this.packageName!!
          val parseServerUrl = ParseModule.buildParseUrl(packageName)
          Timber.d("AAAAA $packageName $parseServerUrl")
          Parse.initialize(
              Parse.Configuration.Builder(this)
                  .applicationId(packageName)
                  .server(parseServerUrl)
                  .maxRetries(0)
                  .clientBuilder(okHttpBuilder)
                  .build()
          )
          // Fetched before the first screen is chosen, so a block set in the config applies at
          // this start.
          appParseRemoteConfigPersistence.config = ParseConfig.get()
        } catch (e: SecurityException) {
          Timber.tag("ParseRemoteConfig").e(e)
        } catch (e: IllegalStateException) {
          Timber.tag("ParseRemoteConfig").e(e)
        } catch (e: Exception) {
          Timber.tag("ParseRemoteConfig").e(e)
        }

        // Installed after the Parse setup, so that the Store is built only once the Parse config
        // is set or has failed.
        appScope.installModules(
            plusStateAppContextCoroutineScopeModule,
            parseModule,
        )

        @Suppress("UNCHECKED_CAST")
        this.store = appScope.getInstance(Store::class.java) as Store<RootState>

        // Resolved last, after the store modules are installed.
        val installReferrerUseCase = appScope.getInstance(InstallReferrerUseCase::class.java)
        installReferrerUseCase.getAndSaveReferrer()
    }
}
