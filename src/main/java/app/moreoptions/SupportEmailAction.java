/*
 * Opens an email app with a prefilled support message. The message has the support recipient, a
 * copy recipient and a feedback subject. Its body is formatted from the app id, app version, SDK
 * level, device model, manufacturer and a premium flag.
 */
package app.moreoptions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.quavivio.mathfactor.R;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;

import config.AppConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SupportEmailAction extends Lambda implements Function0 {
    public final MoreOptionsActivity activity;

    public SupportEmailAction(MoreOptionsActivity moreOptionsActivity) {
        super(0);
        this.activity = moreOptionsActivity;
    }

    @Override
    public final Object invoke() {
        Context context = this.activity;
        String[] recipients = {context.getString(R.string.support_mail)};
        String subject = this.activity.getString(R.string.feedback_subject);
        // The last format argument is the negation of isPremium, so it is true for users without
        // premium.
        String body = context.getString(R.string.email_body_pretext,
                "com.example.mathfactor", "1.2.0", Build.VERSION.SDK_INT, Build.MODEL,
                Build.MANUFACTURER, !AppConfig.isPremium());
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits resolution to email apps; the recipients
        // travel in the extras instead.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_CC, new String[]{"feedback@mail.example"});
        // If no app can handle the intent, startActivity is skipped and nothing is shown, which
        // avoids an ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
