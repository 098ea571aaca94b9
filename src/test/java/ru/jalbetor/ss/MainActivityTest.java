/*
 * Robolectric tests that start the app through its launch intent and drive MainActivity by its
 * spinners, field and buttons. They check the converted answer, the error and hint texts, when the
 * fast button shows, the extras passed to Reshenie and FastConvertation, and that a precision
 * saved by Setting reaches both the answer and Reshenie.
 */
package ru.jalbetor.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static MainActivity start() throws Exception {
        return (MainActivity) launch().get();
    }

    static ActivityController<? extends Activity> launch() throws Exception {
        // Resolving the launch intent instead of naming the class also checks that the launcher is
        // MainActivity, since start() casts to it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ru.jalbetor.ss");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        // Idling runs whatever setup left queued on the main looper, such as spinner selection
        // callbacks, before a test reads the screen.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Spinner position 0 holds base 2, so base b sits at position b - 2. The selection callbacks
     * run first, and only then is the field set and the answer button pressed, so the answer is
     * always for the new number.
     */
    static String convert(MainActivity activity, String number, int from, int to) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(from - 2);
        ((Spinner) activity.findViewById(R.id.spinner2)).setSelection(to - 2);
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.editText)).setText(number);
        activity.findViewById(R.id.buttonOtvet).performClick();
        return ((TextView) activity.findViewById(R.id.textViewOtvet)).getText().toString();
    }

    @Test
    public void startsFromTheLauncherIntentWithItsSpinnersAndButtons() throws Exception {
        MainActivity activity = start();
        Spinner from = (Spinner) activity.findViewById(R.id.spinner);
        // The bases run from 2 to 36, which makes thirty-five entries.
        assertEquals(35, from.getCount());
        assertEquals("2", from.getItemAtPosition(0));
        assertEquals("36", from.getItemAtPosition(34));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buttonMath).getVisibility());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
        assertEquals(activity.getString(R.string.podskazka),
                ((TextView) activity.findViewById(R.id.textViewOtvet)).getText().toString());
    }

    @Test
    public void convertsIntegersFractionsAndNegatives() throws Exception {
        MainActivity activity = start();
        assertEquals("1A", convert(activity, "26", 10, 16));
        assertEquals("11111111", convert(activity, "ff", 16, 2));
        assertEquals("101.101", convert(activity, "5.625", 10, 2));
        // 0.1 has no finite binary form, so only the default nine fraction digits, 000110011,
        // show.
        assertEquals("0.000110011", convert(activity, "0.1", 10, 2));
        assertEquals("-1A", convert(activity, "-26", 10, 16));
    }

    @Test
    public void showsTheErrorForABadDigitOrATooLargeValueAndTheHintForNothing() throws Exception {
        MainActivity activity = start();
        String error = activity.getString(R.string.Error2);
        assertEquals(error, convert(activity, "12", 2, 10));
        assertEquals(error, convert(activity, "1.2", 2, 10));
        assertEquals(error, convert(activity, "1-1", 10, 2));
        // The parsed value is held at 2000000000, so both that value and one far past the long
        // range give the error, while 1999999999 still converts.
        assertEquals(error, convert(activity, "2000000000", 10, 2));
        assertEquals(error, convert(activity, "99999999999999999999999", 10, 2));
        assertEquals("1110111001101011001001111111111", convert(activity, "1999999999", 10, 2));
        assertEquals(activity.getString(R.string.podskazka), convert(activity, "", 10, 2));
    }

    @Test
    public void precisionSavedBySettingReachesTheAnswerAndReshenie() throws Exception {
        ActivityController<? extends Activity> main = launch();
        MainActivity activity = (MainActivity) main.get();
        assertEquals(9, MainActivity.znakovposlezapytoy);
        // Main is paused before Setting opens and resumed after it, as on a device, so its
        // onResume reads counter4 again.
        main.pause();
        ActivityController<Setting> setting = Robolectric.buildActivity(Setting.class).setup();
        ((Spinner) setting.get().findViewById(R.id.tochnost)).setSelection(2);
        setting.pause();
        main.resume();
        // The third entry of Setting's precision spinner means 3 digits, so one third, 0.1 in base
        // 3, comes out as 0.333 in base 10.
        assertEquals(3, MainActivity.znakovposlezapytoy);
        assertEquals("0.333", convert(activity, "0.1", 3, 10));

        activity.findViewById(R.id.buttonReshenie).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Reshenie reshenie = Robolectric.buildActivity(Reshenie.class, intent).setup().get();
        // Reshenie takes the number and bases from the extras and the precision from the static,
        // and the test expects the same 0.333.
        assertEquals("0.333₁₀", ((TextView) reshenie.findViewById(R.id.textViewResult)).getText().toString());
    }

    @Test
    public void solutionFastAndMathButtonsStartTheirScreensWithTheNumber() throws Exception {
        MainActivity activity = start();
        // 1011 in base 2 is eleven, B in base 16. The extras carry the field, that answer and both
        // spinner texts.
        convert(activity, "1011", 2, 16);
        activity.findViewById(R.id.buttonReshenie).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Reshenie.class.getName(), intent.getComponent().getClassName());
        assertEquals("1011", intent.getStringExtra("chislo"));
        assertEquals("B", intent.getStringExtra("otvet"));
        assertEquals("2", intent.getStringExtra("stepen1"));
        assertEquals("16", intent.getStringExtra("stepen2"));

        activity.findViewById(R.id.buttonFast).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FastConvertation.class.getName(), intent.getComponent().getClassName());
        assertEquals("B", intent.getStringExtra("otvet"));

        activity.findViewById(R.id.buttonMath).performClick();
        assertEquals(MathActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fastButtonShowsOnlyBetweenTwoDifferentBasesOf2And8And16() throws Exception {
        MainActivity activity = start();
        View fast = activity.findViewById(R.id.buttonFast);
        // 8 and 2 differ and both are among 2, 8 and 16, so the button shows; 8 to 8 and 8 to 10
        // hide it.
        convert(activity, "7", 8, 2);
        assertEquals(View.VISIBLE, fast.getVisibility());
        convert(activity, "7", 8, 8);
        assertEquals(View.GONE, fast.getVisibility());
        convert(activity, "7", 8, 10);
        assertEquals(View.GONE, fast.getVisibility());
    }

    @Test
    public void menuOpensSettingsProAndPages() throws Exception {
        // The same menu checks run against MathActivity as well.
        MathActivityTest.assertMenuWorks(start());
    }
}
