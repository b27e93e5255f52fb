/*
 * Serves as one of four callbacks, depending on what target holds. It can be a Task continuation
 * that copies a task's outcome into a TaskCompletionSource, or an androidx lifecycle observer that
 * forwards each value to a Kotlin function. It can also be a native-ad load listener that binds a
 * loaded ad into an MfNativeAdView, or a success listener that forwards an auth token. Ad binding
 * first calls a() on any previous ad, then registers each child view with the NativeAdView and
 * fills texts, media and icon. Only after that does it attach the ad and show the container.
 */
package o6;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import database.core.t0_2;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.ui.main.custom.nativetemplates.MfNativeAdView;

import f4.e40;
import f4.f40;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback shared by several roles; {@link #target} holds the object the invoked role works on.
 */
public final class NativeAdBinder implements com.google.android.gms.tasks.Continuation, com.google.android.gms.tasks.OnSuccessListener, androidx.lifecycle.Observer, j3.NativeAd.OnNativeAdLoadedListener {
    public final Object target;

    public NativeAdBinder(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object then(com.google.android.gms.tasks.Task task) {
        com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource = (com.google.android.gms.tasks.TaskCompletionSource) this.target;
        // A successful task's result, even a null one, becomes the source's result; a failed or
        // cancelled task takes the exception path instead.
        if (task.isSuccessful()) {
            taskCompletionSource.setResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A task that is not successful must carry an exception; if it does not, requireNonNull
        // throws NullPointerException and the completion source is never completed.
        Objects.requireNonNull(exception);
        taskCompletionSource.setException(exception);
        return null;
    }

    @Override
    public final void onChanged(Object obj) {
        Function1 callback = (Function1) this.target;
        // Throws if this binder was built with a null target; otherwise every observed value, null
        // included, is passed to the function.
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    @Override
    public final void onNativeAdLoaded(f40 nativeAd) {
        MfNativeAdView mfNativeAdView = (MfNativeAdView) this.target;
        int i;
        Intrinsics.checkNotNullParameter(mfNativeAdView, "$this_loadNativeAd");
        // The previous ad, if any, gets a() called on it before the field is overwritten, because
        // after this point nothing else holds a reference to it.
        j3.NativeAd oldNativeAd = mfNativeAdView.nativeAd;
        if (oldNativeAd != null) {
            oldNativeAd.a();
        }
        mfNativeAdView.nativeAd = nativeAd;
        // Each view field is checked before use, and an unset one throws
        // UninitializedPropertyAccessException naming that field, so all child views must be bound
        // before an ad arrives.
        NativeAdView nativeAdView = mfNativeAdView.nativeAdView;
        String str = "nativeAdView";
        if (nativeAdView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        TextView textView = mfNativeAdView.primaryView;
        String str2 = "primaryView";
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        // Registration maps primaryView to headline, secondaryView to advertiser, ratingBar to
        // star rating, tertiaryView to body, plus icon, media and call to action, so the ads SDK
        // knows which view shows which asset.
        nativeAdView.setHeadlineView(textView);
        NativeAdView nativeAdView2 = mfNativeAdView.nativeAdView;
        if (nativeAdView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        TextView textView2 = mfNativeAdView.secondaryView;
        String str3 = "secondaryView";
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str3);
            throw null;
        }
        nativeAdView2.setAdvertiserView(textView2);
        NativeAdView nativeAdView3 = mfNativeAdView.nativeAdView;
        if (nativeAdView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        RatingBar ratingBar = mfNativeAdView.ratingBar;
        String str4 = "ratingBar";
        if (ratingBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str4);
            throw null;
        }
        nativeAdView3.setStarRatingView(ratingBar);
        NativeAdView nativeAdView4 = mfNativeAdView.nativeAdView;
        if (nativeAdView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        TextView textView3 = mfNativeAdView.tertiaryView;
        String str5 = "tertiaryView";
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str5);
            throw null;
        }
        nativeAdView4.setBodyView(textView3);
        NativeAdView nativeAdView5 = mfNativeAdView.nativeAdView;
        if (nativeAdView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        ImageView imageView = mfNativeAdView.iconView;
        String str6 = "iconView";
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str6);
            throw null;
        }
        nativeAdView5.setIconView(imageView);
        NativeAdView nativeAdView6 = mfNativeAdView.nativeAdView;
        if (nativeAdView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        MediaView mediaView = mfNativeAdView.mediaView;
        String str7 = "mediaView";
        if (mediaView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str7);
            throw null;
        }
        nativeAdView6.setMediaView(mediaView);
        NativeAdView nativeAdView7 = mfNativeAdView.nativeAdView;
        if (nativeAdView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        TextView textView4 = mfNativeAdView.callToActionView;
        String str8 = "callToActionView";
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str8);
            throw null;
        }
        nativeAdView7.setCallToActionView(textView4);
        TextView textView5 = mfNativeAdView.primaryView;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str2);
            throw null;
        }
        // Only the headline, call-to-action text and media content are filled directly here; the
        // secondary and body lines are chosen below.
        textView5.setText(nativeAd.g());
        TextView textView6 = mfNativeAdView.callToActionView;
        if (textView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str8);
            throw null;
        }
        textView6.setText(nativeAd.f());
        MediaView mediaView2 = mfNativeAdView.mediaView;
        if (mediaView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str7);
            throw null;
        }
        mediaView2.setMediaContent(nativeAd.h());
        // Secondary line: first non-empty of d(), then i(), falling back to e()
        String advertiser = nativeAd.d();
        String secondaryText;
        // Example: if d() returns an empty string and i() returns a non-empty one, i() is shown.
        // If both are null or empty, e() is used even when it is itself null.
        if (advertiser != null && advertiser.length() != 0) {
            secondaryText = nativeAd.d();
        } else {
            String store = nativeAd.i();
            if (store != null && store.length() != 0) {
                secondaryText = nativeAd.i();
            } else {
                secondaryText = nativeAd.e();
            }
        }
        TextView textView7 = mfNativeAdView.secondaryView;
        if (textView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str3);
            throw null;
        }
        textView7.setText(secondaryText);
        View view = mfNativeAdView.secondaryView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str3);
            throw null;
        }
        // The secondary line is always shown and the rating bar is always hidden, although it stays
        // registered as the star rating view.
        view.setVisibility(View.VISIBLE);
        View view2 = mfNativeAdView.ratingBar;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str4);
            throw null;
        }
        view2.setVisibility(View.GONE);
        ImageView imageView2 = mfNativeAdView.iconView;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str6);
            throw null;
        }
        // The drawable is set only when icon field c is present. Otherwise the view is hidden, but
        // any drawable it held from an earlier ad is not cleared.
        e40 icon = nativeAd.c;
        if (icon != null) {
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str6);
                throw null;
            }
            Intrinsics.checkNotNull(icon);
            imageView2.setImageDrawable(icon.b);
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        imageView2.setVisibility(i);
        // Only the medium template touches tertiaryView; for any other layout its text and
        // visibility are left as they were.
        if (mfNativeAdView.layoutResId == R.layout.gnt_medium_template_view) {
            View view3 = mfNativeAdView.tertiaryView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str5);
                throw null;
            }
            int i2 = View.GONE;
            // The medium template shows e() only when it is non-empty and differs from the secondary line
            String bodyText = nativeAd.e();
            // Example: when d() and i() are both empty, secondaryText already equals e(), so the
            // body line stays hidden rather than repeating the same text twice.
            if (bodyText != null && bodyText.length() != 0 && !Intrinsics.areEqual(secondaryText, nativeAd.e())) {
                TextView textView8 = mfNativeAdView.tertiaryView;
                if (textView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(str5);
                    throw null;
                }
                textView8.setText(nativeAd.e());
                i2 = View.VISIBLE;
            }
            view3.setVisibility(i2);
        }
        NativeAdView nativeAdView8 = mfNativeAdView.nativeAdView;
        if (nativeAdView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(str);
            throw null;
        }
        // The ad is attached only after every view is registered and filled, and the whole
        // container is made visible last.
        nativeAdView8.setNativeAd(nativeAd);
        mfNativeAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess(Object obj) {
        // target is cast to both t0_2.a_2 and c7.h_2, so it must implement both. The token from
        // GetTokenResult.getToken() is forwarded.
        t0_2.a_2 listener = (t0_2.a_2) this.target;
        // The token is forwarded as it is, with no null check.
        String id = ((com.google.firebase.auth.GetTokenResult) obj).getToken();
        ((c7.h_2) listener).a(id);
    }
}
