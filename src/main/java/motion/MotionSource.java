package motion;

/**
 * A source of motion: its listeners hear when a motion starts and ends.
 */
public interface MotionSource {
    interface Listener {
        void onStart();

        void onEnd();
    }
}
