package com.ixlenex.triviadice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start: does the host's part with Robolectric. Starts the launcher activity, taps the views
 * named in the property taps (a view id, or "back" for the back key), lets 3.2 s pass after each
 * and prints what the screen shows then. Run with {@code mvn test -Dtest=StartApp -Dtaps=rollDice,mute_icon}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        giveSounds();
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Deque<Activity> screens = new ArrayDeque<>();
        screens.push(start(launch));
        show("start", screens.peek());
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            Activity top = screens.peek();
            if (name.equals("back")) {
                top.onBackPressed();
                screens.pop();
            } else {
                View view = top.findViewById(top.getResources().getIdentifier(name, "id", top.getPackageName()));
                while (!view.isEnabled()) {
                    pass(50);
                }
                view.performClick();
            }
            pass(3200);
            Intent started = shadowOf(screens.peek()).getNextStartedActivity();
            if (started != null) {
                screens.push(start(started));
            }
            show(name, screens.peek());
        }
    }

    /**
     * Lets time pass a frame at a time, on the main looper's clock and the real one together (the
     * roll button's timer is real), as on a device.
     */
    private static void pass(long millis) throws InterruptedException {
        Duration frame = ShadowChoreographer.getFrameDelay();
        for (long passed = 0; passed < millis; passed += frame.toMillis()) {
            Thread.sleep(frame.toMillis());
            shadowOf(Looper.getMainLooper()).idleFor(frame);
        }
    }

    /** Gives the media player a length for each sound, as a device's decoder would. */
    static void giveSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600, 0));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(String tap, Activity screen) {
        StringBuilder shown = new StringBuilder(tap + " -> " + screen.getClass().getSimpleName() + ":");
        for (String name : new String[] {"pie_1", "pie_2", "pie_3", "pie_4", "pie_5", "pie_6", "pie_7",
                "text_1", "text_2", "text_3", "text_4", "text_5", "text_6", "rollDice"}) {
            View view = screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
            if (view != null && view.getVisibility() == View.VISIBLE) {
                shown.append(' ').append(name).append(view.isEnabled() ? "" : "(off)");
            }
        }
        ViewGroup window = (ViewGroup) screen.getWindow().getDecorView();
        int stars = 0;
        for (int i = 0; i < window.getChildCount(); i++) {
            stars += window.getChildAt(i) instanceof ImageView ? 1 : 0;
        }
        System.out.println(shown.append(", stars: ").append(stars));
    }
}
