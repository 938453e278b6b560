/*
 * Parcelable key that builds a controller and stores itself and its parent scope name in that
 * controller's arguments.
 */
package ru.ralvodex.base.ui.mvi.core.model

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller

abstract class ScreenKey : Parcelable {

    fun createScreen(parentScopeName: Any): Controller {
        // Typed Any, but any non-String argument throws IllegalArgumentException.
        require(parentScopeName is String) { "scope names are required to be strings, got: ${parentScopeName::class.java}" }
        val controller = createController()
        controller.args.putParcelable("key", this)
        controller.args.putString("parent_scope", parentScopeName)
        return controller
    }

    abstract fun createController(): Controller
}
