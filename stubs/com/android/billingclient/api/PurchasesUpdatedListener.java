// Stand-in for Play Billing's listener of the outcome of a billing flow.
package com.android.billingclient.api;

import e2.BillingResult;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
