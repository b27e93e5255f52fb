package library.version;

import library.version.e_2;

import javax.annotation.Nonnull;

/**
 * Value holding a library name and version; both are required and compared by value against any
 * e_2.
 */
public final class LibraryVersion extends e_2 {
    public final String libraryName;
    public final String version;

    @Override
    public final String toString() {
        return new StringBuilder("LibraryVersion{libraryName=").append(libraryName)
                .append(", version=").append(version).append("}").toString();
    }

    public LibraryVersion(String libraryName, String version) {
        // Nulls are rejected here, so a() and b() never return null.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    @Nonnull
    public final String a() {
        return libraryName;
    }

    @Override
    @Nonnull
    public final String b() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Equality uses a() and b(), so another e_2 implementation with the same name and version
        // is equal.
        if (o instanceof e_2) {
            e_2 other = (e_2) o;
            return libraryName.equals(other.a()) && version.equals(other.b());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields as equals, so equal instances share a hash code.
        return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
    }
}
