/*
 * Stand-in for Cloud Firestore (not served here): whether a listener hears metadata-only changes.
 * The stand-in has no cache or pending writes, so both values behave the same.
 */
package com.google.firebase.firestore;

public enum MetadataChanges {
    EXCLUDE,
    INCLUDE
}
