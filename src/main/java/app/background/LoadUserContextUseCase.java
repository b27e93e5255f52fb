/*
 * Restores purchase details from encrypted preferences into AppState, running LoadUserContextBlock
 * through AppState.withContext with c0_2.b. The block reads the PurchaseSku entry and decrypts it
 * with the cipher. When the plain text holds a ';', it is split into a sku and a token, and
 * purchaseSku, purchaseMissing and uploadToBackend are set; otherwise the whole text becomes the
 * sku. Failures are logged and reported, and the block yields Boolean.TRUE on every path.
 */
package app.background;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.s_2;

import crypto.SecureStringCipher;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import state.AppState;

import u9.c0_2;

public final class LoadUserContextUseCase extends s_2 {
    /**
     * Source of the encrypted PurchaseSku entry and the UploadToBackend flag.
     */
    public final SharedPreferences preferences;
    /**
     * Decrypts the stored PurchaseSku value back to "sku;token" or a bare sku.
     */
    public final SecureStringCipher cipher;

    public final Object A(Object param, Continuation $completion) {
        @DebugMetadata(c = "com.example.mathfactor.usecase.LoadUserContext$execute$2", f = "LoadUserContext.kt", l = {}, m = "invokeSuspend")
        final class LoadUserContextBlock extends SuspendLambda implements Function2<Object, Object, Object> {

            @Override
            public final Object invokeSuspend(Object $result) {
                ResultKt.throwOnFailure($result);
                String skuCypher = preferences.getString("PurchaseSku", null);
                // A missing or empty entry leaves AppState untouched.
                if (skuCypher != null && skuCypher.length() != 0) {
                    try {
                        String skuPlain = cipher.decrypt(skuCypher);
                        if (skuPlain.contains(";")) {
                            // For example, "skuA;tokB" gives ["skuA", "tokB"]. "skuA;" gives an
                            // empty second part, because Kotlin's split keeps trailing empties, so
                            // purchaseMissing becomes true.
                            List purchaseInfo = StringsKt.split(skuPlain, new String[]{";"}, false, 0);
                            AppState.purchaseSku = (String) purchaseInfo.get(0);
                            CharSequence purchaseToken = (CharSequence) purchaseInfo.get(1);
                            AppState.purchaseMissing = (purchaseToken.length() == 0);
                            // uploadToBackend is loaded only in this two-part branch and defaults
                            // to false.
                            AppState.uploadToBackend = preferences.getBoolean("UploadToBackend", false);
                        } else {
                            AppState.purchaseSku = skuPlain;
                        }
                        return Boolean.TRUE;
                    }
                    catch (Exception e) {
                        Log.w("LoadUserContext", e);
                        e.printStackTrace();
                        k6.h_2.a().b(e);
                    }
                }
                return Boolean.TRUE;
            }

            public LoadUserContextBlock(Continuation $completion) {
                super(2, $completion);
            }

            @Override
            public final Continuation create(Object value, Continuation $completion) {
                return new LoadUserContextBlock($completion);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                return ((LoadUserContextBlock) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }
        }

        return AppState.withContext(c0_2.b, new LoadUserContextBlock(null),
                $completion);
    }

    public LoadUserContextUseCase(SharedPreferences preferences, SecureStringCipher cipher) {
        this.preferences = preferences;
        this.cipher = cipher;
    }

}
