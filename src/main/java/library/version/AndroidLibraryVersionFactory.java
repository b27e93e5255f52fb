/*
 * Component factory that builds a LibraryVersion whose version is read when the component is
 * created. create fetches the Context from the container, asks the VersionProvider for the version
 * string and pairs it with the fixed name. LibraryVersionComponents.createAndroidComponent
 * installs it with a required Context dependency, which is what the container lookup relies on.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * A component factory that reads a library version from the Android context.
 */
public final class AndroidLibraryVersionFactory implements ComponentFactory {
    public final String name;
    public final LibraryVersionComponents.VersionProvider<Context> versionProvider;

    public AndroidLibraryVersionFactory(
            String name,
            LibraryVersionComponents.VersionProvider<Context> versionProvider) {
        this.name = name;
        this.versionProvider = versionProvider;
    }

    @Override
    public final Object create(ComponentContainer container) {
        String name = this.name;
        Context context = container.get(Context.class);
        String value = versionProvider.getVersion(context);
        // If the provider returns a null version, the LibraryVersion constructor throws
        // NullPointerException.
        return new LibraryVersion(name, value);
    }
}
