/*
 * Extension helpers that test an Async state's type, or drop its payload while keeping the state.
 */
package ru.ralvodex.mozen.ui.core.entity

/**
 * Success(list) becomes Success(Unit), and Loading and Fail keep their job or error; the new Fail
 * never equals the old one under identity equality.
 */
fun Async<*>.clearValue(): Async<*> = when (this) {
    Async.Initial -> Async.Initial
    is Async.Loading -> Async.Loading<Unit>(job)
    is Async.Success -> Async.Success(Unit)
    is Async.Fail -> Async.Fail<Unit>(error)
}

fun Async<*>.isSuccess(): Boolean = this is Async.Success
fun Async<*>.asSuccess(): Async.Success<*>? = this as? Async.Success

fun Async<*>.isFail(): Boolean = this is Async.Fail
fun Async<*>.isLoading(): Boolean = this is Async.Loading
