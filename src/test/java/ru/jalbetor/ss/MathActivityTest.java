/*
 * Robolectric tests for MathActivity, which works on two numbers, each in its own base, and shows
 * the result in a third. A test fills both fields and the three spinners, clicks an operator
 * button and then button10, and reads the answer. The cases cover errors, the marked operator, the
 * animation setting, keeping the fields through a destroy, and the menu. assertMenuWorks and its
 * helpers are shared with MainActivityTest.
 */
package ru.jalbetor.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MathActivityTest {

    /** On a device the first field has focus at start; here the test gives it. */
    static ActivityController<MathActivity> open() {
        // Only create() runs here; start, resume and visible follow once focus is set, so resume
        // already sees the first field focused.
        ActivityController<MathActivity> controller = Robolectric.buildActivity(MathActivity.class).create();
        shadowOf(controller.get()).setCurrentFocus(controller.get().findViewById(R.id.editText2));
        controller.start().resume().visible();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static void enter(MathActivity activity, String first, int base1, String second, int base2, int base3) {
        ((EditText) activity.findViewById(R.id.editText2)).setText(first);
        ((EditText) activity.findViewById(R.id.editText3)).setText(second);
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(base1 - 2);
        ((Spinner) activity.findViewById(R.id.spinner2)).setSelection(base2 - 2);
        ((Spinner) activity.findViewById(R.id.spinner3)).setSelection(base3 - 2);
        // Runs the posted spinner callbacks before any operator click.
        ShadowLooper.idleMainLooper();
    }

    static String answer(MathActivity activity) {
        return ((TextView) activity.findViewById(R.id.textViewOtvet)).getText().toString();
    }

    static String calculate(MathActivity activity, String first, int base1, int operator,
                            String second, int base2, int base3) {
        enter(activity, first, base1, second, base2, base3);
        // The operator is chosen first, and button10 then computes.
        activity.findViewById(operator).performClick();
        activity.findViewById(R.id.button10).performClick();
        return answer(activity);
    }

    @Test
    public void computesAcrossBasesWithAFractionResult() {
        MathActivity activity = open().get();
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getRequest());
        // The results show which button is which operator: 1010₂ + A₁₆ = 10 + 10 = 20 for button9,
        // 7₈ − 10 = −3 for button11, 1.1₂ × 2 = 3 = 11₂ for button13, and 7 ÷ 2 = 3.5 = 11.1₂ for
        // button14.
        assertEquals("20", calculate(activity, "1010", 2, R.id.button9, "A", 16, 10));
        assertEquals("-3", calculate(activity, "7", 8, R.id.button11, "10", 10, 10));
        assertEquals("11", calculate(activity, "1.1", 2, R.id.button13, "2", 10, 2));
        assertEquals("11.1", calculate(activity, "7", 10, R.id.button14, "2", 10, 2));
        assertEquals("0.333333", calculate(activity, "1", 10, R.id.button14, "3", 10, 10));
        // 0.1₂ + 0.01₂ = 0.5 + 0.25 = 0.75, which is 0.11₂.
        assertEquals("0.11", calculate(activity, "0.1", 2, R.id.button9, "0.01", 2, 2));
    }

    @Test
    public void showsTheErrorForABadDigitAnEmptySecondFieldOrATooLargeResult() {
        MathActivity activity = open().get();
        String error = activity.getString(R.string.Error2);
        assertEquals(error, calculate(activity, "2", 2, R.id.button9, "1", 2, 10));
        assertEquals(error, calculate(activity, "1", 2, R.id.button9, "1.2", 2, 10));
        // Two points, an empty second field and 100000 × 100000 = 10000000000 all give the error,
        // while 1 + 1 still gives 2.
        assertEquals(error, calculate(activity, "1.1.1", 2, R.id.button9, "1", 2, 10));
        assertEquals(error, calculate(activity, "1", 10, R.id.button9, "", 10, 10));
        assertEquals(error, calculate(activity, "100000", 10, R.id.button13, "100000", 10, 10));
        assertEquals("2", calculate(activity, "1", 10, R.id.button9, "1", 10, 10));
    }

    @Test
    public void theChosenOperatorIsMarkedAndAChangeRecomputes() {
        MathActivity activity = open().get();
        int plain = activity.getResources().getColor(R.color.colorButtonNormal);
        Button plus = (Button) activity.findViewById(R.id.button9);
        Button times = (Button) activity.findViewById(R.id.button13);
        // At start button9 is the marked one, in white, and the others keep colorButtonNormal.
        assertEquals(Color.WHITE, plus.getCurrentTextColor());
        assertEquals(plain, times.getCurrentTextColor());

        assertEquals("5", calculate(activity, "3", 10, R.id.button9, "2", 10, 10));
        // Clicking a different operator on its own recomputes with the same fields, 3 × 2 = 6, and
        // moves the white text to that button.
        times.performClick();
        assertEquals("6", answer(activity));
        assertEquals(Color.WHITE, times.getCurrentTextColor());
        assertEquals(plain, plus.getCurrentTextColor());

        ((Spinner) activity.findViewById(R.id.spinner3)).setSelection(0);
        ShadowLooper.idleMainLooper();
        // Position 0 of the third spinner is base 2, so 6 shows as 110.
        assertEquals("110", answer(activity));
    }

    @Test
    public void theAnswerAnimatesOnlyWhileTheSettingIsOn() {
        MathActivity activity = open().get();
        // MathActivity reads the animation setting from this static each time it computes, so the
        // setting can change between clicks without a restart.
        MainActivity.anim = 0;
        calculate(activity, "1", 10, R.id.button9, "1", 10, 10);
        assertNull(activity.findViewById(R.id.textViewOtvet).getAnimation());
        MainActivity.anim = 1;
        activity.findViewById(R.id.button10).performClick();
        assertNotNull(activity.findViewById(R.id.textViewOtvet).getAnimation());
    }

    @Test
    public void fieldsAreRestoredAndClearedOnDestroyOnlyWhenSaveIsOff() throws Exception {
        // commit() writes at once, and MainActivityTest.start() then runs MainActivity.onResume,
        // which copies counter7 and counter4 into the statics that MathActivity reads.
        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE)
                .edit().putInt("counter4", 9).putInt("counter7", 1).commit();
        MainActivityTest.start();
        ActivityController<MathActivity> controller = open();
        enter(controller.get(), "12", 3, "7", 8, 16);
        controller.pause().stop().destroy();
        MathActivity activity = open().get();
        assertEquals("12", ((EditText) activity.findViewById(R.id.editText2)).getText().toString());
        assertEquals("8", ((Spinner) activity.findViewById(R.id.spinner2)).getSelectedItem());
        // The restored fields are 12₃ = 5 and 7₈ = 7 with the default plus, so the answer is 12 in
        // base 16, which is C.
        assertEquals("C", answer(activity));

        RuntimeEnvironment.getApplication().getSharedPreferences("mysettings", Context.MODE_PRIVATE)
                .edit().putInt("counter7", 0).commit();
        MainActivityTest.start();
        controller = open();
        controller.pause();
        // Even with save off, the first field is written under PERVAYCH in APP_PREFERENCES2 on
        // pause; only the destroy that follows clears it.
        assertEquals("12", controller.get().getSharedPreferences(MathActivity.APP_PREFERENCES2, 0)
                .getString(MathActivity.PERVAYCH, null));
        controller.stop().destroy();
        activity = open().get();
        assertEquals("", ((EditText) activity.findViewById(R.id.editText2)).getText().toString());
        // A cleared screen also puts the third spinner back on its first base, 2.
        assertEquals("2", ((Spinner) activity.findViewById(R.id.spinner3)).getSelectedItem());
    }

    @Test
    public void solutionAndMenuOpenTheirScreensAndPages() {
        MathActivity activity = open().get();
        activity.findViewById(R.id.button12).performClick();
        assertEquals(Buy_Pro.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertMenuWorks(activity);
    }

    static void canOpen(String uri) {
        // A ResolveInfo for exactly this VIEW intent lets startActivity resolve it once
        // checkActivities(true) is on.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    static String rate(android.app.Activity activity) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_otzvi));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Null means no activity started, as when isActivityStarted caught
        // ActivityNotFoundException for both tries.
        return started == null ? null : started.getDataString();
    }

    /** Settings, Pro; Rate: the market, else the store's page, else a toast; Write: the contact page. */
    static void assertMenuWorks(android.app.Activity activity) {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertEquals(Setting.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_pro));
        assertEquals(Buy_Pro.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With checkActivities(true), starting an intent that nothing resolves throws
        // ActivityNotFoundException, which is what isActivityStarted catches.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(rate(activity));
        assertNotNull(ShadowToast.getLatestToast());
        // The web page is registered before the market scheme. The first rate then proves the
        // fallback, and the second proves that the market scheme wins once both resolve.
        canOpen("https://play.google.com/store/apps/details?id=ru.jalbetor.ss");
        assertEquals("https://play.google.com/store/apps/details?id=ru.jalbetor.ss", rate(activity));
        canOpen("market://details?id=ru.jalbetor.ss");
        assertEquals("market://details?id=ru.jalbetor.ss", rate(activity));

        canOpen("https://contact.example/developer");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_napisat));
        assertEquals("https://contact.example/developer",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
