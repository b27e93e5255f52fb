// Stand-in for the ad SDK's JavaScript engine: Q0 unregisters a named event handler.
package f4;

public interface n00 {
    void Q0(String name, nx handler);
}
