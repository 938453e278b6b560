/*
 * Tracks an async load as Initial, Loading with its running coroutine Job, Success with a value,
 * or Fail with an ErrorUM; only Loading holds a non-null job.
 */
package ru.ralvodex.mozen.ui.core.entity

import kotlinx.coroutines.Job

sealed class Async<out T> {

    abstract val job: Job?

    object Initial : Async<Nothing>() {
        override val job: Job? = null
    }

    data class Loading<out T>(override val job: Job) : Async<T>()
    data class Success<out T>(val value: T) : Async<T>() {
        override val job: Job? = null
    }

    data class Fail<out T>(val error: ErrorUM) : Async<T>() {
        override val job: Job? = null

        // Failures are compared by identity, not by their error
        override fun equals(other: Any?): Boolean = this === other

        /**
         * A constant hash is consistent with identity equality, since identical instances share
         * it.
         */
        override fun hashCode(): Int = "Fail".hashCode()
    }
}
