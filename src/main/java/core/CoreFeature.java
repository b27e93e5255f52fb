package core;

/**
 * Marks a core component as a feature of the app.
 */
public interface CoreFeature {
}
