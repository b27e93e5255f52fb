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
        String[] recipients = new String[1];
        String supportMail = context.getString(R.string.support_mail);
        recipients[0] = supportMail;
        String subject = this.activity.getString(R.string.feedback_subject);
        Context bodyContext = this.activity;
        // The body carries the package name, version, SDK level, device model and maker, and
        // whether the user lacks premium. The format string sets their order.
        String body = bodyContext.getString(R.string.email_body_pretext,
                "com.example.mathfactor", "1.2.0", Integer.valueOf(Build.VERSION.SDK_INT), Build.MODEL,
                Build.MANUFACTURER, Boolean.valueOf(!AppConfig.isPremium()));
        Intent intent = new Intent("android.intent.action.SENDTO");
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", body);
        intent.putExtra("android.intent.extra.CC", new String[]{"feedback@mail.example"});
        // With no matching app nothing happens. Calling startActivity anyway would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
