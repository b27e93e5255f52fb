package com.quavivio.mathfactor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavivio.mathfactor.ui.launch.LaunchActivity;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivity;
import com.quavivio.mathfactor.ui.moreoptions.MoreOptionsActivityTest;
import dbserver.DatabaseServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: launches LaunchActivity, runs the main looper in real time,
 * starts each activity the app asks for and saves a PNG of each screen to target/screens/.
 * With -Dinput="2+3*4;sqrt(16)" each text is typed into the main screen's equation field.
 * The database replacement is started first, on the port of database_url.
 * With -Dmore the main screen's menu opens more options: buy is tapped (billing answers unpaid),
 * then contact (a mail app is installed, the email draft is printed), then restore signs in as
 * -Daccount=UID (u-1 when not given): with no purchase record and no purchase history, the
 * validity-issue dialog shows; its message is printed and its screen saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    private final File screens = new File("target/screens");
    private int count;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        DatabaseServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.database_url)).getPort());
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        for (Intent next = null; ; activity = start(next)) {
            run(Duration.ofMillis(1500));
            save(activity);
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
        }
        String input = System.getProperty("input", "");
        EditText field = activity.findViewById(R.id.equationEditText);
        View result = activity.findViewById(R.id.resultGroup);
        for (String text : input.isEmpty() ? new String[0] : input.split(";")) {
            field.setText(text);
            // math.js loads on the first evaluation, which can take a while
            for (int i = 0; i < 60 && (i < 2 || result.getVisibility() != View.VISIBLE); i++) {
                run(Duration.ofMillis(500));
            }
            save(activity);
        }
        if (System.getProperty("more") != null) {
            moreOptions(activity, System.getProperty("account", "u-1"));
        }
    }

    private void moreOptions(Activity main, String uid) throws Exception {
        shadowOf(main).clickMenuItem(R.id.item_more_options);
        MoreOptionsActivity more = (MoreOptionsActivity) start(shadowOf(main).getNextStartedActivity());
        more.findViewById(R.id.buyPremiumTextView).performClick();
        run(Duration.ofMillis(1000));
        save(more);
        MoreOptionsActivityTest.installMailApp(more);
        more.findViewById(R.id.contactUsTextView).performClick();
        Intent email = shadowOf(more).getNextStartedActivity();
        System.out.println("Email draft: " + email + " " + email.getExtras());
        MoreOptionsActivityTest.signIn(more, MoreOptionsActivityTest.account(MoreOptionsActivityTest.idToken(uid)));
        AlertDialog dialog = MoreOptionsActivityTest.confirmDialog(more, R.string.purchase_validity_issue);
        System.out.println("Dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        save(more);
        save(dialog.getWindow().getDecorView(), "ConfirmDialog");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the main looper run for the time, in real time, so background work can finish. */
    private static void run(Duration time) throws InterruptedException {
        for (long ms = 0; ms < time.toMillis(); ms += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private void save(Activity activity) throws Exception {
        save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private void save(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
