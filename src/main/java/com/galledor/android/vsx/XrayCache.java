package com.galledor.android.vsx;

import android.util.LruCache;

/**
 * Handles caching of xrays. May serve as means to optimize building needed xray on the fly. Objects of this class
 * are thread-safe.
 */
@SuppressWarnings({"deprecation", "MagicNumber"})
final class XrayCache {
    /**
     * The maximum number of bytes to allocate to the xray cache. This will be used to compute max number of XRAYS_IN_CACHE.
     */
    private static final long MAX_CACHE_RAM_BYTES = Runtime.getRuntime().maxMemory() / 8;

    /**
     * Maximum number of xrays that fit into MAX_CACHE_RAM_BYTES. One xray of 14739 floats takes 58956 bytes.
     */
    private static final int MAX_XRAYS_IN_CACHE = (int) MAX_CACHE_RAM_BYTES / 58956;

    /**
     * Capacity the {@code #cache} will use, at least 10.
     */
    private static final int CACHE_CAPACITY = Math.max(MAX_XRAYS_IN_CACHE, 10);

    /**
     * Fast memory cache of all xrays.
     */
    private  final LruCache<String, float[]> cache;

    public XrayCache() {
        // Capacity counts entries, not bytes, because sizeOf is not overridden. A 256 MiB heap
        // gives 33554432 / 58956 = 569 xrays; smaller heaps still get 10.
        cache = new LruCache<String, float[]>(CACHE_CAPACITY);
    }

    /**
     * Retrieves the xray specified by the given {@code xrayName} if it exists, else null.
     */
    public final synchronized float[] get(final String xrayName) {
        // Returns null on a miss. A hit also marks the entry as most recently used.
        return cache.get(xrayName);
    }

    /**
     * Adds the xray to the cache with the given {@code xrayName}.
     */
    public final synchronized void put(final String xrayName, final float[] xray) {
        // When the cache is full, the least recently used xray is evicted. An existing name is
        // replaced.
        cache.put(xrayName, xray);
    }

    @Override
    public final String toString() {
        return "XrayCache{" +
                "MAX_XRAYS_IN_CACHE=" + MAX_XRAYS_IN_CACHE +
                ", cache=" + cache +
                '}';
    }
}
