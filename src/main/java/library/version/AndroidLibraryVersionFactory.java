package library.version;

import android.content.Context;

import j6.e_2;
import j6.y;

/**
 * A component factory that reads a library version from the Android context.
 */
public final class AndroidLibraryVersionFactory implements e_2 {
    public final String name;
    public final LibraryVersionComponents.VersionProvider<Context> versionProvider;

    public AndroidLibraryVersionFactory(
            String name,
            LibraryVersionComponents.VersionProvider<Context> versionProvider) {
        this.name = name;
        this.versionProvider = versionProvider;
    }

    /**
     * Reads the version from the container's Context on each call; a null version makes the
     * LibraryVersion constructor throw NullPointerException.
     */
    @Override
    public final Object d(y container) {
        String name = this.name;
        Context context = container.a(Context.class);
        String value = versionProvider.getVersion(context);
        return new LibraryVersion(name, value);
    }
}
