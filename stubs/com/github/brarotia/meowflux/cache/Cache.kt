// Replacement for meowflux cache, written from this app's callers: RootState holds a CacheState
// and StoreModule's root reducer passes it through cacheReducer. No app action targets the cache.
package com.github.brarotia.meowflux.cache

import com.github.brarotia.meowflux.core.Action

class CacheState

fun cacheReducer(action: Action, state: CacheState?): CacheState = state ?: CacheState()
