package library.version;

/**
 * A registered library: its name and version.
 */
public abstract class LibraryInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
