/*
 * Resolves the launcher activity, or a VIEW intent for start.data, and hands it to Session.
 * Session keeps a stack of activity controllers. On each 100 ms tick of the main looper it
 * launches newly requested activities and unwinds finished ones. When the time is up, the top
 * activity is drawn to target/start.png together with any showing dialog, and the visible texts of
 * both are printed. StartTest uses Session too, so its step size and stacking rules shape that
 * test.
 */
package com.mivelor.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as Android starts it: the launcher activity, then every activity it starts, as
 * time passes on the main looper. Run by {@link Start}, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class StartScreen {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first launcher match is taken; the package filter limits it to this app.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        String data = System.getProperty("start.data");
        if (data != null) {
            // Strings with an http, https, content or file scheme, in any case, are parsed as
            // URIs. Anything else is treated as a path, so docs/a.pdf becomes a file URI of its
            // absolute path.
            Uri uri = data.matches("(?i)(https?|content|file)://.*") ? Uri.parse(data) : Uri.fromFile(new File(data));
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                    .setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        }
        // Seconds to milliseconds; the default is 8 s, so 8000 ms.
        Activity top = run(intent, Long.parseLong(System.getProperty("start.seconds", "8")) * 1000);
        File png = new File("target/start.png");
        save(top, png);
        System.out.println("Screen: " + top.getClass().getName() + " -> " + png.getPath());
        for (String text : texts(top.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        // A dialog is a separate window, not under the activity's decor view, so its texts are
        // gathered apart.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
    }

    /** Starts the intent, follows the activities started and finished, returns the top one. */
    public static Activity run(Intent intent, long millis) throws InterruptedException {
        Session session = new Session(intent);
        session.advance(millis);
        return session.top();
    }

    /** The app's activities as they are started and finished while time passes. */
    public static final class Session {
        /**
         * The head of the deque is the foreground activity; each launch pauses and stops the one
         * below it.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

        public Session(Intent intent) {
            // The host's clock, which the framework reads (DateUtils.isToday), is the wall clock
            // the app stores its times from, as on a device.
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
            stack.push(launch(intent));
        }

        public Activity top() {
            return stack.peek().get();
        }

        /** Runs the main looper for the time given, starting and closing activities as asked. */
        public void advance(long millis) throws InterruptedException {
            // Runs in whole 100 ms steps, so 250 ms runs three steps, 300 ms in all.
            for (long elapsed = 0; elapsed < millis; elapsed += 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // A short real sleep lets work on other threads move on before started intents are
                // checked.
                Thread.sleep(10);
                Intent next;
                // Starts recorded on the application come first, then those of the top activity;
                // starts recorded by lower activities are not read. An intent without a component
                // is printed and skipped.
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                        || (next = shadowOf(stack.peek().get()).getNextStartedActivity()) != null) {
                    if (next.getComponent() == null) {
                        System.out.println("Outside intent: " + next);
                        continue;
                    }
                    // Intents are launched in the order they are found, so two starts in one step
                    // end with the second on top.
                    stack.peek().pause().stop();
                    stack.push(launch(next));
                }
                // The root controller is never popped, so a finishing launcher stays as top() when
                // nothing was stacked over it.
                while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                    stack.pop().pause().stop().destroy();
                    // Brings the activity below back through restart and resume, as Android does
                    // when returning to it.
                    stack.peek().restart().resume();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) {
        try {
            // Needs an explicit component; advance skips intents without one before calling here.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the activity's window, and a showing dialog over it, into a PNG file. */
    public static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from rejecting a zero size when the window was never
        // laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View view = dialog.getWindow().getDecorView();
            // Dims the screen behind the dialog with translucent black, then draws the dialog's
            // decor centred.
            canvas.drawColor(0x99000000);
            canvas.save();
            // The offset centres the dialog: a 1080-pixel-wide screen with a 900-pixel-wide dialog
            // gives a 90-pixel left offset.
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false when this view or any ancestor is hidden, so a hidden branch is skipped
        // whole.
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
