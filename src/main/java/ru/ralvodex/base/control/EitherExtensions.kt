package ru.ralvodex.base.control

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs the block; what it throws becomes a Left. Cancellation is thrown on, so a cancelled
 * coroutine stays cancelled.
 */
inline fun <T> tryEither(block: () -> T): Either<Throwable, T> =
    try {
        Either.Right(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Either.Left(e)
    }

inline fun <T> tryResult(block: () -> T): Either<Throwable, T> = tryEither(block)

inline fun <T> tryCatching(block: () -> T): Either<Throwable, T> = tryEither(block)

inline fun <T> catching(block: () -> T): Either<Throwable, T> = tryEither(block)

/**
 * Runs the block with the value of a Right; either way the same Either is returned.
 */
inline fun <L, R> Either<L, R>.doOnRight(block: (R) -> Unit): Either<L, R> {
    if (this is Either.Right) block(value)
    return this
}

inline fun <L, R> Either<L, R>.peekRight(block: (R) -> Unit): Either<L, R> = doOnRight(block)

fun <L> Either<L, *>.toUnit(): Either<L, Unit> = toLeftOrUnit()

fun <L> Either<L, *>.toUnitEither(): Either<L, Unit> = toLeftOrUnit()

/**
 * The value of a Right; a Left throws its error.
 */
fun <R> Either<Throwable, R>.unwrap(): R = when (this) {
    is Either.Right -> value
    is Either.Left -> throw value
}
