/*
 * A navigator result is either a success carrying a value or a failure carrying none.
 */
package ru.ralvodex.base.ui.mvi.core.routing.navigator

sealed class NavigatorResult<out T> {

	data class Success<out T>(val value: T) : NavigatorResult<T>() {

	  companion object {
	    val unitInstance = NavigatorResult.Success(Unit)
	  }
	}

	object Fail : NavigatorResult<Nothing>()
}
