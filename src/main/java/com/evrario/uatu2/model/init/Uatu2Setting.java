package com.evrario.uatu2.model.init;

/**
 * Cache limits of uatu2: bytes kept in memory before they go to a file, the largest file that is
 * still appended to, and how long a file stays valid (ms).
 */
public final class Uatu2Setting {
    private final long memoryCacheMaxSize;
    private final long maxFileSize;
    private final long cacheValidTime;

    public Uatu2Setting() {
        this(16 * 1024, 256 * 1024, 7L * 24 * 60 * 60 * 1000);
    }

    public Uatu2Setting(long memoryCacheMaxSize, long maxFileSize, long cacheValidTime) {
        this.memoryCacheMaxSize = memoryCacheMaxSize;
        this.maxFileSize = maxFileSize;
        this.cacheValidTime = cacheValidTime;
    }

    public long getMemoryCacheMaxSize() {
        return memoryCacheMaxSize;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public long getCacheValidTime() {
        return cacheValidTime;
    }
}
