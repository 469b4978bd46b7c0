package com.garmemex.guesscinema;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmemex.guesscinema.ui.game.GameMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the device. The host creates BaseApplication, starts the manifest's
 * launcher activity (or -Dactivity=.ui.main.DebugActivity, with -Dmode=INFINITY as its game_mode
 * extra), taps the views named in -Dtaps=play,b_first_variant (one after another, following the
 * screens they open or close), then prints the texts on the screen and writes it to -Dpng.
 * Run by the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Launch {

    private static final String PACKAGE = "com.garmemex.guesscinema";
    private final Deque<Activity> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Intent intent = launcherIntent();
        String activity = System.getProperty("activity", "");
        if (!activity.isEmpty()) {
            String name = activity.startsWith(".") ? PACKAGE + activity : activity;
            intent = new Intent().setClassName(PACKAGE, name);
        }
        String mode = System.getProperty("mode", "");
        if (!mode.isEmpty()) {
            intent.putExtra("game_mode", GameMode.valueOf(mode));
        }
        open(intent);
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            Activity top = stack.peek();
            View view = top.findViewById(top.getResources().getIdentifier(tap, "id", PACKAGE));
            System.out.println("> tap " + tap + (view == null ? " (not on this screen)" : ""));
            if (view != null) view.performClick();
            settle();
            follow();
        }
        Activity top = stack.peek();
        System.out.println("Screen: " + top.getClass().getName());
        View root = top.getWindow().getDecorView();
        printTexts(root);
        File png = new File(System.getProperty("png", "target/screen.png")).getAbsoluteFile();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png);
    }

    private Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(PACKAGE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        return main.setClassName(PACKAGE, info.activityInfo.name);
    }

    private void open(Intent intent) throws ReflectiveOperationException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        stack.push(activity);
        settle();
    }

    /** Opens what the top screen started, or goes back to the screen under one that finished. */
    private void follow() throws ReflectiveOperationException {
        Activity top = stack.peek();
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next != null) {
            open(next);
        } else if (top.isFinishing() && stack.size() > 1) {
            stack.pop();
            settle();
        }
    }

    /**
     * Lets a second of animations, posts and draws run, as the device would. Each draw is stamped
     * with the clock's time (Robolectric leaves the drawing time stale), else it pins a view
     * animation at its first frame and the frame fade of a right answer never ends.
     */
    private void settle() throws ReflectiveOperationException {
        for (int i = 0; i < 10; i++) {
            View root = stack.peek().getWindow().getDecorView();
            Field info = View.class.getDeclaredField("mAttachInfo");
            info.setAccessible(true);
            Object attachInfo = info.get(root);
            Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
            time.setAccessible(true);
            time.setLong(attachInfo, SystemClock.uptimeMillis());
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
