/*
 * Keeps one string value for a key and writes it to a PersistentStore through tasks posted to a
 * listener. put marks a new value as pending under the pendingValue lock and posts runFlush.
 * flushPending clears the mark under the same lock and writes outside it, so puts made before a
 * flush runs end in one write of the latest value. Two CacheSlot objects expose the memory and
 * disk MapCache maps.
 */
package app.cache;

import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.files.DiskSource;
import app.util.Listener;
import app.util.StringUtils;

public class StringCache {
    private final PersistentStore store;
    private final String key;
    private final CacheSlot memoryCache = new CacheSlot(false);
    private final CacheSlot diskCache = new CacheSlot(true);
    private final AtomicMarkableReference<String> pendingValue = new AtomicMarkableReference<>(null, false);
    private final Listener listener;

    /**
     * Points the memory and disk slots at stores opened for the key (false, then true) and seeds
     * the current value with store.normalizeKey(key). The value is left unmarked, so no write is
     * pending.
     */
    public static StringCache create(String key, DiskSource diskSource, Listener listener) {
        PersistentStore store = new PersistentStore(diskSource);
        StringCache cache = new StringCache(key, diskSource, listener);
        cache.memoryCache.cache.getReference().setDelegate(store.open(key, false));
        cache.diskCache.cache.getReference().setDelegate(store.open(key, true));
        cache.pendingValue.set(store.normalizeKey(key), false);
        return cache;
    }

    public static String normalizeKey(String key, DiskSource diskSource) {
        return new PersistentStore(diskSource).normalizeKey(key);
    }

    public StringCache(String key, DiskSource diskSource, Listener listener) {
        this.key = key;
        this.store = new PersistentStore(diskSource);
        this.listener = listener;
    }

    // Task body handed to the listener; always yields null.
    private Object runFlush() {
        flushPending();
        return null;
    }

    private void flushPending() {
        String value = null;
        boolean needsFlush = false;
        // The check and the clear share the lock: after put("a") then put("b"), the first queued
        // flush writes "b" and the second finds no mark.
        synchronized (pendingValue) {
            if (pendingValue.isMarked()) {
                value = getCurrentValue();
                pendingValue.set(value, false);
                needsFlush = true;
            }
        }
        if (needsFlush) {
            store.writeToDisk(key, value);
        }
    }

    public Map<String, String> getMemoryCache() {
        return memoryCache.snapshot();
    }

    public Map<String, String> getDiskCache() {
        return diskCache.snapshot();
    }

    public String getCurrentValue() {
        return pendingValue.getReference();
    }

    // Stores the value as pending and lets the listener write it out.
    public void put(String value) {
        value = MapCache.truncate(value, 1024);
        synchronized (pendingValue) {
            // A value equal to the current one returns before marking or posting.
            if (StringUtils.isEqual(value, pendingValue.getReference())) {
                return;
            }
            pendingValue.set(value, true);
        }
        listener.post(() -> StringCache.this.runFlush());
    }

    private class CacheSlot {
        final AtomicMarkableReference<MapCache<String>> cache;
        private final AtomicReference<String> lastValue = new AtomicReference<>(null);
        private final boolean useLargeCapacity;

        /**
         * useLargeCapacity picks 8192 for the disk slot and 1024 for the memory slot as the second
         * MapCache argument.
         */
        public CacheSlot(boolean useLargeCapacity) {
            this.useLargeCapacity = useLargeCapacity;
            MapCache<String> memoryCache = new MapCache<>(64, useLargeCapacity ? 8192 : 1024);
            this.cache = new AtomicMarkableReference<>(memoryCache, false);
        }

        public Map<String, String> snapshot() {
            Map<String, String> map = cache.getReference().asMap();
            return map;
        }
    }
}
