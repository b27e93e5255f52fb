package library.version;

import java.util.HashSet;
import java.util.Set;

/**
 * The shared registrar: library versions added at run time, read under a lock on the set.
 */
public final class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar instance;
    public final Set<LibraryInfo> infos = new HashSet<>();
}
