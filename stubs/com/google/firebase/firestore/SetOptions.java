/* Stand-in for Cloud Firestore (not served here): SetOptions.merge() makes set() merge into the existing document. */
package com.google.firebase.firestore;

public final class SetOptions {
    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static SetOptions merge() {
        return new SetOptions(true);
    }
}
