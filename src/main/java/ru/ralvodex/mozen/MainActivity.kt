package ru.ralvodex.mozen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bluelinelabs.conductor.ChangeHandlerFrameLayout
import com.bluelinelabs.conductor.Conductor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import ru.ralvodex.base.appupdate.AppUpdate
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.reviewflow.ReviewFlow
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.lib.deviceinfo.AllInfo
import ru.ralvodex.mozen.deeplink.DeepLinkUseCase
import ru.ralvodex.mozen.ui.appflow.routing.AppFlow
import ru.ralvodex.mozen.ui.appflow.routing.AppNavigator
import ru.ralvodex.mozen.ui.appflow.routing.di.AppFlowModule
import ru.ralvodex.mozen.usecase.globalevent.GlobalEventUseCase
import ru.ralvodex.mozen.usecase.globalevent.GlobalEventUseCaseImpl
import ru.ralvodex.mozen.usecase.globalevent.di.GlobalEventUseCaseModule
import toothpick.Scope
import toothpick.Toothpick

/**
 * The app's one activity, written for it from what its screens and flows expect: a scope under the
 * app scope that binds the foreground activity, the router and the activity-bound services, a
 * Conductor router on its container, and AppNavigator, which it starts and hands back, destroy and
 * the launch link.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var scope: Scope
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var conductorRouter: com.bluelinelabs.conductor.Router
    private lateinit var appNavigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = ChangeHandlerFrameLayout(this)
        setContentView(container)

        coroutineScope = MainScope()
        scope = Toothpick.openScopes("MOZEN_APP_SCOPE", SCOPE_NAME)
        scope.installModules(
            MainActivityModule().apply {
                bind(Context::class.java).withName(ForegroundActivityContext::class.java).toInstance(this@MainActivity)
                bind(CoroutineScope::class.java).toInstance(coroutineScope)
                bind(Router::class.java).to(ConductorAppRouter::class.java).singleton()
                bind(AppUpdate::class.java).toProvider(AppUpdateProvider::class.java).providesSingleton()
                bind(ReviewFlow::class.java).toProvider(ReviewFlowProvider::class.java).providesSingleton()
                bind(AllInfo::class.java).toProvider(AllInfoProvider::class.java).providesSingleton()
            },
            GlobalEventUseCaseModule().apply {
                bind(GlobalEventUseCase::class.java).to(GlobalEventUseCaseImpl::class.java).singleton()
            },
            AppFlowModule().apply {
                bind(AppFlow.Navigator::class.java).to(AppNavigator::class.java).singleton()
            }
        )

        conductorRouter = Conductor.attachRouter(this, container, savedInstanceState)
        (scope.getInstance(Router::class.java) as ConductorAppRouter<*>).conductorRouter = conductorRouter

        appNavigator = scope.getInstance(AppFlow.Navigator::class.java) as AppNavigator
        // The root flow finishing (back on the first screen, closing the app) closes the activity.
        appNavigator.commandProvider = { { finish() } }
        // Logout is the event that runs the start: block check, privacy policy, login.
        if (!conductorRouter.hasRootController()) {
            appNavigator.handleEvent(AppFlow.Event.Logout)
        }
        if (savedInstanceState == null) {
            intent.data?.let { scope.getInstance(DeepLinkUseCase::class.java).applyUri(it) }
        }
    }

    // A link opened while the app runs comes to this one activity (singleTask).
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { scope.getInstance(DeepLinkUseCase::class.java).applyUri(it) }
    }

    override fun onBackPressed() {
        if (!conductorRouter.handleBack()) {
            appNavigator.handleEvent(AppFlow.Event.HandleBack)
        }
    }

    override fun onDestroy() {
        appNavigator.handleEvent(AppFlow.Event.MainActivityDestroyed)
        Toothpick.closeScope(SCOPE_NAME)
        coroutineScope.cancel()
        super.onDestroy()
    }

    private companion object {
        const val SCOPE_NAME = "MAIN_ACTIVITY_SCOPE"
    }
}
