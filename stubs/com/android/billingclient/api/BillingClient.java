// Stand-in for Play Billing's client (the billing library isn't served): it answers unpaid. No purchase exists unless a caller adds one with addPurchase; a purchase flow without one ends as the user's cancel.
package com.android.billingclient.api;

import android.app.Activity;

import e2.BillingResult;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int ITEM_NOT_OWNED = 8;

    private final PurchasesUpdatedListener listener;
    /** The purchases the user's account owns (bought and not consumed). */
    private final List<Purchase> owned = new ArrayList<>();

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The user has paid for this purchase: billing flows and queries report it from now on. */
    public void addPurchase(Purchase purchase) {
        owned.add(purchase);
    }

    /** Buys productId: reports the owned purchase of it, or the user's cancel when there is none. */
    public void launchBillingFlow(Activity activity, String productId) {
        for (Purchase purchase : owned) {
            if (purchase.getProducts().contains(productId)) {
                List<Purchase> bought = new ArrayList<>();
                bought.add(purchase);
                listener.onPurchasesUpdated(new BillingResult(OK), bought);
                return;
            }
        }
        listener.onPurchasesUpdated(new BillingResult(USER_CANCELED), null);
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(new BillingResult(find(purchaseToken) != null ? OK : ITEM_NOT_OWNED));
    }

    /** Consumes the purchase: the account no longer owns it. */
    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        Purchase purchase = find(purchaseToken);
        owned.remove(purchase);
        listener.onConsumeResponse(new BillingResult(purchase != null ? OK : ITEM_NOT_OWNED), purchaseToken);
    }

    public void queryPurchasesAsync(PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(OK), new ArrayList<>(owned));
    }

    private Purchase find(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }
}
