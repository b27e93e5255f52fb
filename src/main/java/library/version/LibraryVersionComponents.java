package library.version;

import android.content.Context;

import library.version.LibraryInfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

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
    public static Component<?> createLibraryVersionComponent(String libraryName, String version) {
        // Built at registration, so a null name or version fails here rather than at lookup.
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder<LibraryInfo> builder = Component.intoSetBuilder(LibraryInfo.class);
        builder.factory(container -> libraryVersion);
        return builder.build();
    }

    /**
     * Creates a new component that registers a given library name with a version read from the Android context.
     */
    public static Component<?> createAndroidComponent(String name,
                                                VersionProvider<Context> versionProvider) {
        Component.Builder<LibraryInfo> builder = Component.intoSetBuilder(LibraryInfo.class);
        // Declares Context as a dependency, which AndroidLibraryVersionFactory reads through the
        // container.
        builder.add(Dependency.required(Context.class));
        // The version is read when the component is created, not at registration.
        builder.factory(new AndroidLibraryVersionFactory(name, versionProvider));
        return builder.build();
    }
}
