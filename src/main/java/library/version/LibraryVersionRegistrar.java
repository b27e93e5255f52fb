package library.version;

import library.version.GlobalLibraryVersionRegistrar;
import library.version.LibraryInfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/**
 * Factory that builds the user agent provider from every registered LibraryInfo and the shared
 * GlobalLibraryVersionRegistrar.
 */
public final class LibraryVersionRegistrar implements ComponentFactory {

    public static StringBuilder concatenate(String str, String str2, String str3, String str4, String str5)
    {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    @Override
    public Object create(ComponentContainer container) {
        Set libraryInfos = container.setOf(LibraryInfo.class);
        // Lazily create the shared registrar.
        GlobalLibraryVersionRegistrar registrar = GlobalLibraryVersionRegistrar.instance;
        // Double-checked creation; the second read under the lock stops two threads from each
        // creating a GlobalLibraryVersionRegistrar.
        if (registrar == null) {
            synchronized (GlobalLibraryVersionRegistrar.class) {
                registrar = GlobalLibraryVersionRegistrar.instance;
                if (registrar == null) {
                    registrar = new GlobalLibraryVersionRegistrar();
                    GlobalLibraryVersionRegistrar.instance = registrar;
                }
            }
        }
        return new UserAgentProvider(libraryInfos, registrar);
    }
}
