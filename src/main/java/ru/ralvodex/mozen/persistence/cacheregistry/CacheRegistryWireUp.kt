/*
 * Fetches data only when its registry key has expired or the caller forces a refresh. On success
 * it saves the key before passing the value to onSuccess. On failure it calls onFailure and then
 * deletes the key, so the next call fetches again.
 */
@file:JvmName("CacheRegistryImplKt")

package ru.ralvodex.mozen.persistence.cacheregistry

import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.toLeftOrUnit
import timber.log.Timber

suspend fun <T> CacheRegistry.wireUp(
    key: String,
    force: Boolean,
    fetch: suspend () -> Either<Throwable, T>,
    onSuccess: suspend (T) -> Unit,
    onFailure: suspend (Throwable) -> Unit = { }
): Either<Throwable, Unit> {
    val expired = this.expired(key)
    // A fresh key without force skips the fetch and reports success.
    if (!expired && !force) return Either.Right(Unit)
    val result = fetch()
    when (result) {
        is Either.Right -> {
            Timber.tag("CacheRegistry").d("wireUp key=$key success")
            save(key)
            onSuccess(result.value)
        }
        is Either.Left -> {
            Timber.tag("CacheRegistry").d("wireUp key=$key failure")
            onFailure(result.value)
            delete(key)
        }
    }
    @Suppress("UNCHECKED_CAST")
    return result.toLeftOrUnit() as Either<Throwable, Unit>
}
