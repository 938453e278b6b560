/*
 * Extension helpers for Either. They collapse a Right into Unit, test which side is held, merge a
 * list of results, and map or fold the Right side while passing a Left through unchanged.
 */
package ru.ralvodex.base.control

fun <L> Either<L, *>.toLeftOrUnit() : Either<L, Unit> {
    return when(this) {
        is Either.Right -> Either.Right(Unit)
        is Either.Left -> Either.Left(value)
    }
}

fun Either<*, *>.isRight(): Boolean {
    return when(this) {
        is Either.Right -> true
        is Either.Left -> false
    }
}

/**
 * Yields the first Left in the list, or Right(Unit) if there is none. For example, [Right,
 * Left(a), Left(b)] gives Left(a), and an empty list gives Right(Unit).
 */
fun <L> List<Either<L, Unit>>.combine(): Either<L, Unit> {
    if (isEmpty()) {
        return Either.Right(Unit)
    }
    // Seeding with first() and then folding over every element is harmless, because folding a
    // value into itself keeps it.
    return fold(first()) { result, next ->
        when(result) {
            is Either.Right -> next
            is Either.Left -> result
        }
    }
}

inline fun <L, R, T> Either<L, R>.map(block: (R) -> T): Either<L, T> = when (this) {
    is Either.Right -> Either.Right(block(value))
    is Either.Left -> this
}

inline fun <L, R, T> Either<L, R>.fold(ifLeft: (L) -> T, ifRight: (R) -> T): T = when (this) {
    is Either.Right -> ifRight(value)
    is Either.Left -> ifLeft(value)
}
