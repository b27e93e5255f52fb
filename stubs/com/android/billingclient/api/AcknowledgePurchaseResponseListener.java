// Stand-in for Play Billing's listener of the outcome of an acknowledgement.
package com.android.billingclient.api;

import e2.BillingResult;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
