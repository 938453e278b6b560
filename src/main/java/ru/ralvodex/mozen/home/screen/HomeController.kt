/*
 * Configures the Home screen's controller by naming its view model and UI classes and adding a
 * binding for a child router. That router is built from the view with HOME_VIEW_ID each time it is
 * requested, so it can only be resolved while the view exists.
 */
package ru.ralvodex.mozen.home.screen

import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import javax.inject.Provider
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import toothpick.config.Module

internal class HomeController() : ViewDslController<HomeViewModel>() {
    companion object {
        /**
         * Generated once when the class loads, so the id stays the same for the whole process.
         */
        internal val HOME_VIEW_ID = View.generateViewId()
    }

    private val screenBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            module.bind(Router::class.java)
                .withName("home_child_router")
                .toProviderInstance(Provider {
                    // view!! throws if the binding is resolved before the view is created or after
                    // it is destroyed.
                    getChildRouter(view!!.findViewById<ViewGroup>(HOME_VIEW_ID)!!)
                })
        }
    }

    override val screenName: String = "Home"
    override val viewModelClass = HomeViewModel::class
    override val uiClass = HomeControllerUi::class

    override val additionalBindings: ToothpickModuleBindings = screenBindings

    init {
        // RETAIN_DETACH keeps the view when the controller detaches, so the child router's
        // container survives.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }
}
