/*
 * Robolectric tests that start the app from its launch intent and check the dice screen: the
 * starting slice, a roll's single shown slice and category, its two sounds, the roll button's
 * lockout, muting and a trip to settings and back. Setup records every media player in the order
 * it is created, so tests can reach the sounds by index. Views are looked up by resource name
 * through one helper, and a shared check asserts that exactly one slice and its matching text
 * show.
 */
package com.ixlenex.triviadice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RollActivityTest {
    /**
     * Filled by the create listener in creation order; the roll test relies on index 0 and index 1
     * being the two sounds the activity makes.
     */
    private final List<MediaPlayer> sounds = new ArrayList<>();
    private Intent launch;
    private RollActivity roll;

    @Before
    public void startFromLauncher() {
        // Runs before the activity is built, so players created during setup get the 600 ms length
        // that StartApp provides.
        StartApp.giveSounds();
        // Registered before buildActivity so that players made in the activity's setup are also
        // captured.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixlenex.triviadice");
        roll = Robolectric.buildActivity(RollActivity.class, launch).setup().get();
    }

    @Test
    public void launcherOpensDiceScreenOnStartingSlice() {
        assertEquals(RollActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(View.VISIBLE, view("pie_7").getVisibility());
        for (int n = 1; n <= 6; n++) {
            assertEquals(View.GONE, view("pie_" + n).getVisibility());
            assertEquals(View.GONE, view("text_" + n).getVisibility());
        }
    }

    @Test
    public void rollShowsOnePieWithItsCategoryAndSounds() throws InterruptedException {
        View button = roll.findViewById(R.id.rollDice);
        button.performClick();
        assertTrue(sounds.get(0).isPlaying());
        assertFalse(sounds.get(1).isPlaying());
        // Runs the main looper's pending work, after which the second sound is expected to have
        // finished and a slice to show.
        shadowOf(Looper.getMainLooper()).idle();
        shownRoll();
        assertEquals(View.GONE, view("pie_7").getVisibility());
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(sounds.get(1)).getState());
        assertFalse(button.isEnabled());

        // The button's re-enable timer runs on real time, so the test sleeps just past 3 s before
        // idling the looper.
        Thread.sleep(3100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownRoll();
    }

    @Test
    public void everyShownSliceGivesWayToTheRoll() {
        // Each pass forces slice n and text n visible, with the rest hidden, then checks that a
        // roll still leaves exactly one slice shown.
        for (int shown = 1; shown <= 6; shown++) {
            for (int n = 1; n <= 7; n++) {
                view("pie_" + n).setVisibility(n == shown ? View.VISIBLE : View.GONE);
            }
            for (int n = 1; n <= 6; n++) {
                view("text_" + n).setVisibility(n == shown ? View.VISIBLE : View.GONE);
            }
            roll.findViewById(R.id.rollDice).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shownRoll();
        }
    }

    @Test
    public void randomDiceValueGivesEachOfOneToSixOnly() {
        Set<Integer> seen = new HashSet<>();
        // With 1000 draws, the chance that some value never appears is about 6 × (5/6)^1000, so a
        // missing value points to the range, not to luck.
        for (int i = 0; i < 1000; i++) {
            int value = RollActivity.randomDiceValue();
            assertTrue(value >= 1 && value <= 6);
            seen.add(value);
        }
        assertEquals(6, seen.size());
    }

    @Test
    public void muteTogglesBothSoundsAndItsImage() {
        ImageView mute = roll.findViewById(R.id.mute_icon);
        mute.performClick();
        assertVolumes(0f);
        assertEquals(R.drawable.mute, shadowOf(mute.getDrawable()).getCreatedFromResId());
        mute.performClick();
        assertVolumes(1f);
        assertEquals(R.drawable.unmute, shadowOf(mute.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void settingsOpensOnTopAndBackFindsTheDiceScreen() {
        roll.findViewById(R.id.settings_icon).performClick();
        Intent started = shadowOf(roll).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        assertTrue(settings.findViewById(R.id.settingsPageAd).isShown());

        // Back should finish only settings; the dice screen stays open and still shows its
        // starting slice pie_7.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertFalse(roll.isFinishing());
        assertEquals(View.VISIBLE, view("pie_7").getVisibility());
    }

    /** Asserts that exactly one of pie_1 to pie_6 shows, with the category of its number. */
    private void shownRoll() {
        // Holds the number of the visible slice, 0 until one is found; with pie_2 and pie_5 both
        // visible, the check at pie_5 fails because shown is already 2.
        int shown = 0;
        for (int n = 1; n <= 6; n++) {
            boolean pie = view("pie_" + n).getVisibility() == View.VISIBLE;
            assertEquals("text_" + n, pie, view("text_" + n).getVisibility() == View.VISIBLE);
            if (pie) {
                assertEquals(0, shown);
                shown = n;
            }
        }
        assertNotEquals(0, shown);
    }

    private void assertVolumes(float volume) {
        for (MediaPlayer sound : sounds) {
            // A delta of 0 demands an exact match, which holds for the literal values 0f and 1f.
            assertEquals(volume, shadowOf(sound).getLeftVolume(), 0f);
            assertEquals(volume, shadowOf(sound).getRightVolume(), 0f);
        }
    }

    private View view(String name) {
        return roll.findViewById(roll.getResources().getIdentifier(name, "id", roll.getPackageName()));
    }
}
