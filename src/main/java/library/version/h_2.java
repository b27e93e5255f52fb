package library.version;

/**
 * Gives the user agent string of the registered libraries.
 */
public interface h_2 {
    String a();
}
