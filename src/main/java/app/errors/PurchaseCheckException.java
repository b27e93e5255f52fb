package app.errors;

/**
 * A purchase check that failed on this device; the screen reports it as the local error.
 */
public final class PurchaseCheckException extends Exception {
}
