// Stand-in for the ad SDK's JavaScript event handler.
package f4;

public interface nx {
}
