package com.quavivio.mathfactor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quavivio.mathfactor.ui.launch.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: launches LaunchActivity, runs the main looper in real time,
 * starts each activity the app asks for and saves a PNG of each screen to target/screens/.
 * With -Dinput="2+3*4;sqrt(16)" each text is typed into the main screen's equation field.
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
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++count, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
