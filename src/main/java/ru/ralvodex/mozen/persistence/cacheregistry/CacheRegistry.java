package ru.ralvodex.mozen.persistence.cacheregistry;

/**
 * Empty marker type for the cache expiry registry.
 */
public interface CacheRegistry {

}
