package app.background;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.widget.o_2;
import androidx.fragment.app.s_2;

import crypto.SecureStringCipher;

import java.util.List;

import m9.p;

import state.AppState;

import u9.c0_2;

/**
 * Restores purchase state into AppState from the encrypted PurchaseSku preference.
 */
public final class LoadUserContextUseCase extends s_2 {
    public final SharedPreferences preferences;
    public final SecureStringCipher cipher;

    /**
     * Runs on c0_2.b and always yields true, even when nothing is stored or decrypting fails.
     */
    public final Object A(Object param, g9.d_2<? super Boolean> $completion) {
        @i9.e_2(c = "com.example.mathfactor.usecase.LoadUserContext$execute$2", f = "LoadUserContext.kt", l = {}, m = "invokeSuspend")
        final class LoadUserContextBlock extends i9.g_2 implements p {

            @Override
            public final Object g(Object $result) {
                o_2.i($result);
                String skuCypher = preferences.getString("PurchaseSku", null);
                // An absent or empty value leaves AppState untouched.
                if (skuCypher != null && skuCypher.length() != 0) {
                    try {
                        String skuPlain = cipher.decrypt(skuCypher);
                        if (t9.h_2.j(skuPlain)) {
                            // Item 0 is the sku and item 1 the token; an empty token marks the
                            // purchase as missing.
                            List purchaseInfo = t9.h_2.r(skuPlain, new String[]{";"});
                            AppState.purchaseSku = (String) purchaseInfo.get(0);
                            CharSequence purchaseToken = (CharSequence) purchaseInfo.get(1);
                            AppState.purchaseMissing = (purchaseToken.length() == 0);
                            // The upload flag is read only when the record has both parts.
                            AppState.uploadToBackend = preferences.getBoolean("UploadToBackend", false);
                        } else {
                            // Otherwise the whole decrypted text is taken as the sku.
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

            public LoadUserContextBlock(g9.d_2<? super LoadUserContextBlock> $completion) {
                super($completion);
            }

            @Override
            public final g9.d_2 a(g9.d_2 $completion) {
                return new LoadUserContextBlock($completion);
            }

            @Override
            public final Object e(Object p1, Object p2) {
                return ((LoadUserContextBlock) a((g9.d_2) p2)).g(e9.g_2.a);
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
