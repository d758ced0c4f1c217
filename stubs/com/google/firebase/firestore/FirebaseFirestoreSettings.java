/* Stand-in for Cloud Firestore (not served here): instance settings (local cache settings, kept). */
package com.google.firebase.firestore;

/**
 * Unlike Firestore's builder, this one sets no host or SSL.
 */
public final class FirebaseFirestoreSettings {
    final LocalCacheSettings cacheSettings;

    private FirebaseFirestoreSettings(LocalCacheSettings cacheSettings) {
        this.cacheSettings = cacheSettings;
    }

    public static final class Builder {
        private LocalCacheSettings cacheSettings;

        public Builder setLocalCacheSettings(LocalCacheSettings settings) {
            this.cacheSettings = settings;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(cacheSettings);
        }
    }
}
