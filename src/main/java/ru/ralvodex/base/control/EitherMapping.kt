package ru.ralvodex.base.control

/**
 * The value of a Right goes through the block; a Left is returned as it is.
 */
inline fun <L, R, T> Either<L, R>.map(block: (R) -> T): Either<L, T> = when (this) {
    is Either.Left -> Either.Left(value)
    is Either.Right -> Either.Right(block(value))
}
