package library.version;

/**
 * Gives the user agent string of the registered libraries.
 */
public interface UserAgentPublisher {
    String getUserAgent();
}
