// Stand-in for Play Billing's listener of the owned purchases.
package com.android.billingclient.api;

import e2.BillingResult;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
