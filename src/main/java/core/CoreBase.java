package core;

/**
 * Base of the app's core components.
 */
public abstract class CoreBase {
}
