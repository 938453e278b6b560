/*
 * Tracks how fresh each cache key is in a table of keys and valid_until times, and runs every
 * query on the IO dispatcher. save marks a key as valid for five minutes from now. expired reports
 * true for keys that were never saved or whose time has passed. contains only checks that the key
 * is present, and delete removes its entry.
 */
package ru.ralvodex.mozen.persistence.cacheregistry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import timber.log.Timber

internal class CacheRegistryImpl(
    private val database: Database
) : CacheRegistry {

    override suspend fun contains(key: String): Boolean = withContext(Dispatchers.IO) {
        database.cacheRegistryQueries.get(key)
            .executeAsOneOrNull().let {
                val contains = it != null
                Timber.tag("CacheRegistry").d("expired key=$key, contains=$contains")
                contains
            }
    }


    override suspend fun expired(key: String): Boolean = withContext(Dispatchers.IO) {
        database.cacheRegistryQueries.get(key).executeAsOneOrNull()
            .let { registry ->
                val expired = if (registry == null) {
                    // A key that was never saved counts as expired, so callers fetch fresh data.
                    true
                } else {
                    // Example: a key saved at 12:00 is valid until 12:05. It is still fresh at
                    // exactly 12:05, because the comparison is strict, and it is expired from
                    // 12:05:01.
                    LocalDateTime.now() > registry.valid_until
                }
                Timber.tag("CacheRegistry").d("expired key=$key, expired=$expired")
                expired
            }
    }


    override suspend fun save(key: String) = withContext(Dispatchers.IO) {
        Timber.tag("CacheRegistry").d("save key=$key")
        val expireAt = LocalDateTime.now() + CacheRegistryImpl.expiryDuration
        // Each save moves the deadline to five minutes after the current time.
        database.cacheRegistryQueries.updateExpiry(key, expireAt)
    }

    override suspend fun delete(key: String) = withContext(Dispatchers.IO) {
        database.cacheRegistryQueries.remove(key)
    }

    private companion object {
        private val expiryDuration = Duration.ofMinutes(5)
    }
}
