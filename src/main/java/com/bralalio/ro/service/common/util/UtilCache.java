package com.bralalio.ro.service.common.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named in-memory cache. A maxSize of 0 means no limit (otherwise the least recently used line is
 * dropped), an expireTime of 0 means lines never expire (otherwise in milliseconds).
 */
public class UtilCache {

    private String name;
    private long maxSize;
    private long expireTime;

    /**
     * The cache lines by key. Public so that callers can walk all values.
     */
    public Map cacheLineTable;

    public UtilCache(String name, long maxSize, long expireTime) {
        this.name = name;
        this.maxSize = maxSize;
        this.expireTime = expireTime;
        final long limit = maxSize;
        // The access-order flag (true) makes get move a line to the end, so removeEldestEntry
        // drops the least recently used line. The wrapper locks only single calls, so walking
        // cacheLineTable needs a synchronized block on it.
        cacheLineTable = Collections.synchronizedMap(new LinkedHashMap(16, 0.75f, true) {
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return limit > 0 && size() > limit;
            }
        });
    }

    /**
     * Returns null when the key is absent or its line has expired.
     */
    public Object get(Object key) {
        CacheLine line = (CacheLine) cacheLineTable.get(key);
        if (line == null)
            return null;
        // Age counts from the put, not the last read. With expireTime 1000, a line put at t=0 is
        // still returned at t=1000 and removed on the first get after that.
        if (expireTime > 0 && System.currentTimeMillis() - line.loadTime > expireTime) {
            cacheLineTable.remove(key);
            return null;
        }
        return line.getValue();
    }

    public Object put(Object key, Object value) {
        // Putting an existing key replaces its line and so resets its load time.
        CacheLine old = (CacheLine) cacheLineTable.put(key, new CacheLine(value));
        return old == null ? null : old.getValue();
    }

    /**
     * One cached value with the time it was put.
     */
    public static class CacheLine {
        private Object value;
        private long loadTime;

        public CacheLine(Object value) {
            this.value = value;
            this.loadTime = System.currentTimeMillis();
        }

        public Object getValue() {
            return value;
        }
    }
}
