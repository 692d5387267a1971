package com.dradadex.app.utils;

/**
 * The counters are plain ints with no synchronisation.
 */
public abstract class CacheStats {
    public int hits;    // 命中次数
    public int misses;  // 未命中次数
    public int size;    // 当前使用量
    public long lastAccess;  // 最后访问时间
}
