/* Stand-in for Cloud Firestore (not served here): persistent cache settings (size kept; the stand-in has no cache). */
package com.google.firebase.firestore;

public final class PersistentCacheSettings implements LocalCacheSettings {
    final long sizeBytes;

    private PersistentCacheSettings(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private long sizeBytes = 100L * 1024 * 1024;

        private Builder() {
        }

        public Builder setSizeBytes(long sizeBytes) {
            this.sizeBytes = sizeBytes;
            return this;
        }

        public PersistentCacheSettings build() {
            return new PersistentCacheSettings(sizeBytes);
        }
    }
}
