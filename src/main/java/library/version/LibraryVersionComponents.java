package library.version;

import android.content.Context;

import library.version.e_2;

import j6.b_2;
import j6.n_2;

/**
 * Utility to register library versions.
 */
public final class LibraryVersionComponents {
    /**
     * An interface to access version of the library.
     */
    public interface VersionProvider<T> {
        /**
         * Returns the current version of the library.
         *
         * @param context the Android context
         * @return a version string
         */
        String getVersion(Context context);
    }

    /**
     * Creates a new component that registers a given library name and version.
     */
    @SuppressWarnings("unchecked")
    public static b_2<?> createLibraryVersionComponent(String libraryName, String version) {
        // Built at registration, so a null name or version fails here rather than at lookup.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        b_2.a_2 builder = b_2.a(e_2.class);
        builder.e = 1;
        builder.f = new j6.a_2(libraryVersion);
        return builder.b();
    }

    /**
     * Creates a new component that registers a given library name with a version read from the Android context.
     */
    public static b_2<?> createAndroidComponent(String name,
                                                VersionProvider<Context> versionProvider) {
        b_2.a_2 builder = b_2.a(e_2.class);
        builder.e = 1;
        // Declares Context as a dependency, which AndroidLibraryVersionFactory reads through the
        // container.
        builder.a(new n_2(1, 0, Context.class));
        // The version is read when the component is created, not at registration.
        builder.f = new AndroidLibraryVersionFactory(name, versionProvider);
        return builder.b();
    }
}
