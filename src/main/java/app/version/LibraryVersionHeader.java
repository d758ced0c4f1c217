/*
 * Formats library versions as "name/version" entries. The fixed set is formatted once at
 * construction, and getHeader appends the registry's current set on each call.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Builds a header of "name/version" entries from a set of library versions.
 */
public final class LibraryVersionHeader {
    public final ComponentHolder versionRegistry;
    public final String versionString;

    public LibraryVersionHeader(final Set libraryVersions,
                                final ComponentHolder versionRegistry) {
        this.versionString = formatLibraries(libraryVersions);
        this.versionRegistry = versionRegistry;

    }

    /**
     * Entries are joined by single spaces in the set's iteration order, so a/1 and b/2 give "a/1
     * b/2"; an empty set gives an empty string.
     */
    public static String formatLibraries(Set libraryVersions) {
        StringBuilder stringBuilder = new StringBuilder();
        final Iterator iter = libraryVersions.iterator();
        while (iter.hasNext()) {
            final LibraryVersion lib = (LibraryVersion) iter.next();
            stringBuilder.append(lib.libraryName);
            stringBuilder.append('/');
            stringBuilder.append(lib.version);
            if (iter.hasNext()) {
                stringBuilder.append(' ');
            }
        }
        return stringBuilder.toString();
    }

    public final String getHeader() {
        final ComponentHolder registry = this.versionRegistry;
        final Set libs;
        // The lock is held only while wrapping. The unmodifiable view still reads the live set, so
        // formatting happens outside the lock.
        synchronized ((HashSet) registry.value) {
            libs = Collections.unmodifiableSet((HashSet) registry.value);
        }
        final boolean empty = libs.isEmpty();
        final String versionString = this.versionString;
        // With no registered libraries the header is just the construction-time string.
        if (empty) {
            return versionString;
        }
        final StringBuilder stringBuilder = new StringBuilder().append(versionString).append(' ');
        final Set libs0;
        // The set is read a second time, so if it empties between the two reads the header ends in
        // a trailing space.
        synchronized ((HashSet) registry.value) {
            libs0 = Collections.unmodifiableSet((HashSet) registry.value);
        }
        return stringBuilder.append(formatLibraries(libs0)).toString();
    }
}
