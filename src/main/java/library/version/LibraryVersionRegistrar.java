package library.version;

import library.version.d_2;
import library.version.e_2;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/**
 * Factory that builds the user agent provider from every registered e_2 and the shared d_2.
 */
public final class LibraryVersionRegistrar implements ComponentFactory {

    public static StringBuilder concatenate(String str, String str2, String str3, String str4, String str5)
    {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    @Override
    public Object create(ComponentContainer container) {
        Set libraryInfos = container.setOf(e_2.class);
        // Lazily create the shared registrar.
        d_2 registrar = d_2.b;
        // Double-checked creation; the second read under the lock stops two threads from each
        // creating a d_2.
        if (registrar == null) {
            synchronized (d_2.class) {
                registrar = d_2.b;
                if (registrar == null) {
                    registrar = new d_2();
                    d_2.b = registrar;
                }
            }
        }
        return new UserAgentProvider(libraryInfos, registrar);
    }
}
