package config;

import state.AppState;

/**
 * The premium product as the app state holds it.
 */
public final class AppConfig {

    /** The purchased product id (AppState.purchaseSku); null while nothing was bought. */
    public static String premiumProductId() {
        return AppState.purchaseSku;
    }

    /** True while a purchase is active, the opposite of AppState.freeVersion. */
    public static boolean isPremium() {
        return !AppState.freeVersion;
    }
}
