/*
 * Immutable pair of a library name and a version, with value equality over both fields.
 */
package app.version;

public final class LibraryVersion
{
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version)
    {
        this.libraryName = libraryName;
        // A null version is passed to a_2.i with a message, then throw null raises
        // NullPointerException if that call returns.
        if (version == null) {
            com.google.protobuf.a_2.i("Null version");
            throw null;
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o != this) {
            if (o instanceof LibraryVersion) {
                LibraryVersion other = (LibraryVersion) o;
                if (libraryName.equals(other.libraryName) && version.equals(other.version)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // 0xf4243 equals 1000003, the same multiplier used to mix in the name hash, and both
        // fields feed the result just as both are compared in equals.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version=");
        return com.google.android.gms.measurement.internal.a_2.i(version, "}", builder);
    }
}
