/*
 * Exposes the cache registry queries as the single accessor of a SQLDelight transacter.
 */
package ru.ralvodex.mozen.persistence.cacheregistry;

import com.squareup.sqldelight.Transacter;

public interface Database extends Transacter {
  CacheRegistryQueries getCacheRegistryQueries();

}
