package library.version;

/**
 * A registered library: its name (a()) and version (b()).
 */
public abstract class e_2 {
    public abstract String a();

    public abstract String b();
}
