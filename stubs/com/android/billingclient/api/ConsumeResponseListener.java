// Stand-in for Play Billing's listener of the outcome of a consume request.
package com.android.billingclient.api;

import e2.BillingResult;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
