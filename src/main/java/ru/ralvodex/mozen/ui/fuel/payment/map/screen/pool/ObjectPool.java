package ru.ralvodex.mozen.ui.fuel.payment.map.screen.pool;

import java.util.HashMap;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * Simple object pool.
 */
public final class ObjectPool<K, V> {

    /**
     * Turns a key into a value. The cache stores results by key.
     */
    public final Function1<K, V> factory;

    public final HashMap<K, V> cache;

    public ObjectPool(Function1<K, V> factory) {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.factory = factory;
        HashMap<K, V> map = new HashMap<>();
        MapsKt.putAll(map, emptyList);
        // The cache starts as an empty HashMap, because filling it from an empty list adds
        // nothing.
        cache = map;
    }

    /** The value for this key, made by the factory on its first request. */
    public V get(K key) {
        if (!cache.containsKey(key)) cache.put(key, factory.invoke(key));
        return cache.get(key);
    }
}
