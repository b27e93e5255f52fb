/*
 * Writes a purchase record under math_factor_pro_rg2101/<accountId> and suspends until the write
 * completes. A takes a billing Purchase or null. With a Purchase, the order id, token, time and
 * state come from its JSON; with null, they are rebuilt from preferences and the encrypted
 * PurchaseSku entry. The account id is the signed-in user's id, or else the account id carried in
 * the purchase. PurchaseUpdateCallback reports completion, and failures go through
 * saveFailedPurchase, which records the order data and the upload flag in PurchaseStore.
 */
package app.background;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.s_2;

import app.model.IAPurchase;

import database.core.b0_2;
import database.core.m_2;
import database.core.q_2;

import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;

import crypto.SecureStringCipher;

import h6.o_2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import result.Result;

import state.AppState;

import store.PurchaseStore;
import store.PurchaseStoreImpl;

public final class PurchaseRecorder extends s_2 {
    /**
     * Read only when no Purchase is passed, for OrderId, PurchaseTime, PurchaseState and
     * PurchaseSku.
     */
    public final SharedPreferences preferences;
    public final SecureStringCipher cipher;
    /**
     * Also used by PurchaseUpdateCallback to remove or keep the retry keys.
     */
    public final PurchaseStore store;
    public final FirebaseAuth auth;

    public final Object A(Object param, Continuation $completion) {
        Purchase parameters = (Purchase) param;
        SafeContinuation continuation = new SafeContinuation<>(IntrinsicsKt.intercepted($completion));
        String accountId;
        o_2 user = auth.f;
        // Precondition: when there is no user id, a Purchase must be given and must carry an
        // account id, or checkNotNull throws here, before the try block.
        if (user == null || (accountId = user.Q()) == null) {
            // Fall back to the obfuscated account id of the purchase
            Intrinsics.checkNotNull(parameters);
            String optString = parameters.c.optString("obfuscatedAccountId");
            String optString2 = parameters.c.optString("obfuscatedProfileId");
            e2.a_2 obfuscatedAccountId;
            if (optString == null && optString2 == null) {
                obfuscatedAccountId = null;
            } else {
                obfuscatedAccountId = new e2.a_2(optString, optString2);
            }
            Intrinsics.checkNotNull(obfuscatedAccountId);
            accountId = obfuscatedAccountId.u;
            Intrinsics.checkNotNull(accountId);
        }
        String orderId;
        // The stored OrderId, defaulting to "", is used when no Purchase is given.
        if (parameters == null || (orderId = parameters.c.optString("orderId")) == null) {
            // If there is no parameters then the order id is retrieved from storage
            orderId = preferences.getString("OrderId", "");
        }
        long purchaseTime;
        if (parameters == null) {
            purchaseTime = preferences.getLong("PurchaseTime", 0L);
        } else {
            purchaseTime = parameters.c.optLong("purchaseTime");
        }
        int purchaseState;
        if (parameters == null) {
            purchaseState = preferences.getInt("PurchaseState", 0);
        } else {
            // The JSON purchaseState is mapped to 2 when it equals 4 and to 1 otherwise, with 1
            // also the default for a missing key. For example, 4 gives 2 and 0 gives 1.
            purchaseState = parameters.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
        }

        try {
            // Do actual cloud update
            IAPurchase iapData = null;
            if (parameters == null) {
                // Rebuild the purchase from the encrypted record in the preferences.
                String purchaseCipher = preferences.getString("PurchaseSku", null);
                // Null path: a record is built only when the decrypted entry contains ';'. The
                // first part becomes the sku and the second the token, paired with the stored
                // order id, time and state.
                if (purchaseCipher != null && purchaseCipher.length() != 0) {
                    try {
                        String purchasePlain = cipher.decrypt(purchaseCipher);
                        if (purchasePlain.contains(";")) {
                            List purchaseSku = StringsKt.split(purchasePlain, new String[]{";"}, false, 0);
                            Intrinsics.checkNotNull(orderId);
                            iapData = new IAPurchase(orderId, (String) purchaseSku.get(0), (String) purchaseSku.get(1),
                                    purchaseTime, purchaseState);
                        }
                    } catch (RuntimeException e) {
                        Log.w("c9.h", e);
                        e.printStackTrace();
                        k6.h_2.a().b(e);
                    }
                }
            } else {
                String orderIdValue = parameters.c.optString("orderId");
                Intrinsics.checkNotNullExpressionValue(orderIdValue, "parameters.orderId");
                String purchaseToken = parameters.getPurchaseToken();
                Intrinsics.checkNotNullExpressionValue(purchaseToken, "parameters.purchaseToken");
                long purchaseTime1 = parameters.c.optLong("purchaseTime");
                int purchaseState1 = parameters.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                // Purchase path: the sku is always the literal math_factor_pro_rg2101, and the
                // token comes from the Purchase. Order id, time and state are read again from the
                // JSON with the same state mapping as above.
                iapData = new IAPurchase(orderIdValue, "math_factor_pro_rg2101", purchaseToken, purchaseTime1, purchaseState1);
            }

            if (iapData != null) {
                x6.g_2 database = x6.g_2.a();
                // The repo field c is created once under the object's monitor, as in
                // CheckPurchaseUseCase.
                synchronized (database) {
                    if (database.c == null) {
                        database.c = b0_2.a(database.b, database.a);
                    }
                }
                q_2 repo = database.c;
                m_2 rootPath = m_2.x;
                h7.j_2 queryParams = h7.j_2.f;
                if (rootPath.isEmpty()) {
                    f7.j_2.b("math_factor_pro_rg2101");
                } else {
                    f7.j_2.a("math_factor_pro_rg2101");
                }
                m_2 purchasesPath = rootPath.f(new m_2("math_factor_pro_rg2101"));
                if (purchasesPath.isEmpty()) {
                    f7.j_2.b(accountId);
                } else {
                    f7.j_2.a(accountId);
                }
                // For example, accountId "u1" gives the path math_factor_pro_rg2101/u1. c writes
                // iapData there and hands completion to PurchaseUpdateCallback, which carries the
                // values needed for a retry.
                m_2 accountPath = purchasesPath.f(new m_2(accountId));
                new x6.d_2(repo, accountPath).c(iapData, new PurchaseUpdateCallback(this, continuation, orderId, purchaseTime, purchaseState));
            }
        }
        catch (Exception e) {
            Intrinsics.checkNotNull(orderId);
            saveFailedPurchase(orderId, purchaseTime, purchaseState, e);
            continuation.resumeWith(new Result.Failure(e));
        }
        return continuation.getOrThrow();
    }

    /**
     * Shared with PurchaseUpdateCallback. It sets AppState.uploadToBackend, clears the store
     * before writing the flag, order id, time and state, and reports the cause.
     */
    public final void saveFailedPurchase(String orderId, long purchaseTime, int purchaseState, Exception cause) {
        // Keep the purchase data so that the upload can be retried.
        AppState.uploadToBackend = true;
        store.clear();
        store.putUploadToBackend(true);
        store.putString("OrderId", orderId);
        store.putPurchaseTime(purchaseTime);
        store.putPurchaseState(purchaseState);
        Log.w("c9.h", cause);
        k6.h_2.a().b(cause);
    }

    public PurchaseRecorder(SharedPreferences preferences, SecureStringCipher cipher, PurchaseStoreImpl store) {
        this.preferences = preferences;
        this.cipher = cipher;
        this.store = store;
        // The auth client is fixed to the default FirebaseAuth instance at construction.
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        this.auth = instance;
    }
}
