/*
 * Sealed result type holding one value as either Left or Right, covariant in both sides.
 */
package ru.ralvodex.base.control

sealed class Either<out L, out R> {
    data class Left<T>(val value: T) : Either<T, Nothing>()
    data class Right<T>(val value: T) : Either<Nothing, T>()
}
