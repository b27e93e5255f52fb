package websocket;

/** The outcome of a request: status is null on success, otherwise the server's status and reason. */
public interface r_2 {
    void a(String status, String reason);
}
