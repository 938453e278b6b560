package ru.ralvodex.mozen.persistence.cacheregistry;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

/**
 * Registry of cache keys and the time until which each one counts as fresh.
 */
public interface CacheRegistry {
  Object contains(String key, Continuation<? super Boolean> continuation);

  Object expired(String key, Continuation<? super Boolean> continuation);

  Object save(String key, Continuation<? super Unit> continuation);

  Object delete(String key, Continuation<? super Unit> continuation);
}
