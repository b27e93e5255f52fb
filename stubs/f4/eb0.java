// Stand-in for the ad SDK's callback that is handed a JavaScript session (e).
package f4;

public interface eb0 {
    void e(Object session);
}
