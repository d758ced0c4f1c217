/* Stand-in for Cloud Firestore (not served here): kind of local cache settings (kept, no cache exists). */
package com.google.firebase.firestore;

public interface LocalCacheSettings {
}
