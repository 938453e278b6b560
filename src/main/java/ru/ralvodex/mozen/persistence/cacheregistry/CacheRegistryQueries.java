/*
 * Declares the SQLDelight queries on the cache registry table: set the expiry time of a key,
 * remove a key, and read the row for a key.
 */
package ru.ralvodex.mozen.persistence.cacheregistry;

import com.squareup.sqldelight.Query;
import com.squareup.sqldelight.Transacter;

import org.threeten.bp.LocalDateTime;

public interface CacheRegistryQueries extends Transacter {
  void updateExpiry(String resultKey, LocalDateTime expiryDateTime);

  void remove(String resultKey);

  Query<Cache_registry> get(String resultKey);

}
