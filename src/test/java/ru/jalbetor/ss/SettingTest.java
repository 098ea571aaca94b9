/*
 * Robolectric tests of the Setting screen: its defaults, toggling rows, saving on pause into the
 * shared static MainActivity.mSettings and reloading, plus where each button leads and how Up
 * closes screens. Nothing clears mSettings between tests, so only keys that each test itself
 * writes or checks are asserted.
 */
package ru.jalbetor.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    static boolean checked(Setting activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void startsWithTheDefaultsAndKeepsWhatIsChanged() {
        ActivityController<Setting> controller = Robolectric.buildActivity(Setting.class).setup();
        Setting activity = controller.get();
        Spinner precision = (Spinner) activity.findViewById(R.id.tochnost);
        assertEquals("9", precision.getSelectedItem());
        assertTrue(checked(activity, R.id.checkBox2));
        assertTrue(checked(activity, R.id.checkBox3));
        Button standard = (Button) activity.findViewById(R.id.buttonStandart);
        assertFalse(standard.isEnabled());
        assertEquals("Standard (chosen)", standard.getText().toString());

        // One tap on row three turns checkBox2 from checked to clear; two taps on row four toggle
        // checkBox3 off and back on, so it ends checked.
        activity.findViewById(R.id.settinglayout3).performClick();
        activity.findViewById(R.id.settinglayout4).performClick();
        activity.findViewById(R.id.settinglayout4).performClick();
        assertFalse(checked(activity, R.id.checkBox2));
        assertTrue(checked(activity, R.id.checkBox3));
        precision.setSelection(3);
        // Settings are expected to be written only on pause, so the reads below depend on this
        // step.
        controller.pause();
        SharedPreferences saved = MainActivity.mSettings;
        // Index 3 shows item "4" and is saved as 4; checkboxes are saved as 0 for clear and 1 for
        // checked.
        assertEquals(4, saved.getInt("counter4", 0));
        // A default of -1 makes a missing key fail rather than pass as 0.
        assertEquals(0, saved.getInt("counter6", -1));
        assertEquals(1, saved.getInt("counter7", -1));

        // A fresh activity must rebuild its state from the saved values alone.
        activity = Robolectric.buildActivity(Setting.class).setup().get();
        assertEquals("4", ((Spinner) activity.findViewById(R.id.tochnost)).getSelectedItem());
        assertFalse(checked(activity, R.id.checkBox2));
        assertTrue(checked(activity, R.id.checkBox3));
    }

    @Test
    public void standardColourSavesItAndRestartsAtTheLauncher() {
        Setting activity = Robolectric.buildActivity(Setting.class).setup().get();
        activity.findViewById(R.id.buttonStandart).performClick();
        assertEquals(1, MainActivity.mSettings.getInt("counter8", 0));
        // Robolectric records started activities instead of launching them; this call takes the
        // oldest one from that queue.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void otherColoursOpenProWhoseUpClosesIt() {
        Setting activity = Robolectric.buildActivity(Setting.class).setup().get();
        for (int colour : new int[]{R.id.button3, R.id.button4, R.id.button5, R.id.button6,
                R.id.button7, R.id.button8, R.id.button9, R.id.buttonOrange}) {
            // Each click must start exactly one activity, because every loop pass takes one intent
            // from the queue.
            activity.findViewById(colour).performClick();
            assertEquals(Buy_Pro.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Buy_Pro is built on its own since the recorded intent never launches it.
        Buy_Pro pro = Robolectric.buildActivity(Buy_Pro.class).setup().get();
        // A menu item with the home id stands in for pressing Up in the action bar.
        pro.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(pro.isFinishing());
    }

    @Test
    public void privacyOpensThePageAndUpCloses() {
        Setting activity = Robolectric.buildActivity(Setting.class).setup().get();
        activity.findViewById(R.id.button_privacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://docs.example/privacy-policy", intent.getDataString());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
