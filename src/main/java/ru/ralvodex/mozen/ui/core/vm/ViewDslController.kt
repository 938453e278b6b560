/*
 * Base screen controller that builds its view from a DSL Ui resolved through its own Toothpick
 * scope, with a view model and an analytics logger tagged with the screen name. onContextAvailable
 * opens that scope and installs the bindings, and handleBack, onCreateView and onDestroy need it
 * to have run first. The coroutine scope lives from construction until onDestroy, which cancels it
 * and closes the Toothpick scope.
 */
package ru.ralvodex.mozen.ui.core.vm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bluelinelabs.conductor.Controller

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.plus

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.mvi.core.util.controllerScopeName
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.analytics.core.service.withFixedParams

import splitties.views.dsl.core.Ui

import timber.log.Timber

import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * 1. [viewModelClass] with view model class
 * 2. [screenName] with screen name for analytics
 *
 * Use [shouldHideKeyboard] and [coroutineScope] as needed
 *
 */
abstract class ViewDslController<VM : BaseViewModel<*>> : Controller {
	/**
	 * Set only in onContextAvailable; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var screenScope: Scope
	lateinit var analytics: AnalyticsLogger

	constructor(args: Bundle) : super(args)
	constructor() : super()

	abstract val viewModelClass: KClass<VM>
	abstract val uiClass: KClass<out Ui>
	abstract val screenName: String

	/**
	 * Back handling: the view model's onBackPressed runs and the back event is logged; returning
	 * true consumes the back press.
	 */
	override fun handleBack(): Boolean {
		// The view model is bound as a singleton, so this is the same instance every other lookup
		// in this scope gets.
		getScreenScope().getInstance(viewModelClass.java).onBackPressed()
		analytics.logEvent("Screen_${screenName}_NavigateBack")
		return true
	}

	override fun onContextAvailable(context: Context) {
		Timber.tag(javaClass.simpleName).d("onContextAvailable")
		// The child name ends with the class name and the current time in milliseconds, so each
		// controller instance opens its own scope under controllerScopeName().
		screenScope = Toothpick.openScopes(
			controllerScopeName(),
			"${javaClass.simpleName}${System.currentTimeMillis()}"
		)
		// Resolved from the parent scopes before this module is installed, then wrapped so each
		// event carries screenName.
		analytics = getScreenScope().getInstance(AnalyticsLogger::class.java, null)
			.withFixedParams("screenName" to screenName)
		getScreenScope().installModules(ScreenModule().apply {
			bind(uiClass.java)
			bind(viewModelClass.java).singleton()
			bind(AnalyticsLogger::class.java).toInstance(analytics)
			// coroutineScope is a property initializer, so it already exists when this runs.
			bind(CoroutineScope::class.java).toInstance(coroutineScope)
			additionalBindings?.configure(this)
		})
	}

	protected open val additionalBindings: ToothpickModuleBindings? = ToothpickEmptyModuleBindings.instance

	val coroutineScope: CoroutineScope = MainScope() + CoroutineName(javaClass.simpleName)

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
		analytics.logEvent("Screen_${screenName}_Showed")

		return getScreenScope().getInstance(uiClass.java).also { ui ->
			// A click listener makes the root view clickable
			ui.root.setOnClickListener { }
		}.root
	}

	override fun onDestroy() {
		coroutineScope.cancel()
		// Coroutines are cancelled before the scope is closed.
		Toothpick.closeScope(getScreenScope().name)
		Timber.tag(javaClass.simpleName).d("onDestroy")
	}

	/**
	 * Runs when the view is destroyed.
	 */
	override fun onDestroyView(view: View) {
		if (shouldHideKeyboard()) activity?.hideKeyboard()
	}

	/** Override to disable hiding keyboard when the view is destroyed */
	protected open val hidesKeyboard: Boolean = true

	open fun shouldHideKeyboard(): Boolean = hidesKeyboard
	fun getScreenScope(): Scope = screenScope

	class ScreenModule : Module()
}
