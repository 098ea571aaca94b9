/*
 * Robolectric tests that start Reshenie with the extras that MainActivity's solution button sends,
 * then read its step-by-step texts. solve() sets the two statics Reshenie reads, the precision and
 * the hide-steps flag, before each start. The cases cover integer and fraction steps, digit
 * grouping, same-base input, two's complement for negatives into base 2, the error and too-large
 * texts, the support dialog, and the Pro and up actions.
 */
package ru.jalbetor.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ReshenieTest {

    /** Started with the extras that MainActivity's Solution button passes. */
    static Reshenie solve(String number, int from, int to, int precision) {
        // No MainActivity runs in these tests, so the statics its onResume would fill are set here
        // by hand.
        MainActivity.znakovposlezapytoy = precision;
        Reshenie.nepokaz = 0;
        Intent intent = new Intent()
                .putExtra("chislo", number)
                .putExtra("otvet", "")
                .putExtra("stepen1", String.valueOf(from))
                .putExtra("stepen2", String.valueOf(to));
        return Robolectric.buildActivity(Reshenie.class, intent).setup().get();
    }

    static String text(Reshenie activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int visibility(Reshenie activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheIntegerStepsAndTheResult() {
        Reshenie activity = solve("1A", 16, 8, 9);
        // 1A₁₆ = 1·16 + 10·1 = 26, and 26 : 8 gives 3 with remainder 2, so the result is 32₈.
        assertEquals("1A₁₆ → ???₈", text(activity, R.id.textViewStart));
        // The powers are superscript spans: their digits read as plain text.
        assertEquals("(1A)₁₆=\n1•161 = 16\n10•160 = 10\n16 + 10 = 26₁₀\nResult: (26)₁₀",
                text(activity, R.id.textView5));
        assertEquals("26 : 8\n24 : 8 = 3", text(activity, R.id.textView11));
        assertEquals("2\n\nResult:", text(activity, R.id.textView10));
        assertEquals("(2)\n(3)2\n(32)₈\n", text(activity, R.id.textView9));
        assertEquals("32₈", text(activity, R.id.textViewResult));
        assertEquals("Step 1. Convert the number from base 16 to base 10:", text(activity, R.id.textView6));
        assertEquals(View.VISIBLE, visibility(activity, R.id.shag1));
        assertEquals(View.VISIBLE, visibility(activity, R.id.shag2));
        assertEquals(View.GONE, visibility(activity, R.id.shag3));
        assertEquals(View.GONE, visibility(activity, R.id.shag5));
    }

    @Test
    public void groupsTheDigitsOfALongResultByThree() {
        // 255 is eight ones, grouped by three from the right as 11 111 111.
        assertEquals("11 111 111₂", text(solve("255", 10, 2, 9), R.id.textViewResult));
    }

    @Test
    public void convertsTheFractionWithThePrecisionSetting() {
        // At 5 digits, doubling 0.1 again and again gives 0.2, 0.4, 0.8, 1.6 and 1.2, whose
        // integer parts read 00011.
        Reshenie activity = solve("0.1", 10, 2, 5);
        assertEquals("0.00011₂", text(activity, R.id.textViewResult));
        assertEquals(View.GONE, visibility(activity, R.id.shag3));
        assertEquals(View.VISIBLE, visibility(activity, R.id.shag4));
        assertTrue(text(activity, R.id.textView13).startsWith("0.1 • 2 = 0.2\n0.2 • 2 = 0.4\n"));

        // 0.8₁₆ is 8/16 = 0.5. Here the test expects shag3 shown and shag4 hidden, the reverse of
        // the binary case.
        activity = solve("0.8", 16, 10, 9);
        assertEquals("0.5₁₀", text(activity, R.id.textViewResult));
        assertEquals(View.VISIBLE, visibility(activity, R.id.shag3));
        assertEquals(View.GONE, visibility(activity, R.id.shag4));
    }

    @Test
    public void sameBaseKeepsTheDigitsAndHidesEveryStep() {
        // The trailing zero survives, so with equal bases the input shows as typed.
        Reshenie activity = solve("1A.80", 16, 16, 9);
        assertEquals("1A.80₁₆", text(activity, R.id.textViewResult));
        for (int step : new int[]{R.id.shag1, R.id.shag2, R.id.shag3, R.id.shag4}) {
            assertEquals(View.GONE, visibility(activity, step));
        }
    }

    @Test
    public void negativeIntoBase2IsTwosComplementIn8Or16Or32Bits() {
        // -5 in 8 bits: 5 is 00000101, inverted it is 11111010, and adding one gives 11111011.
        Reshenie activity = solve("-5", 10, 2, 9);
        assertEquals("-5₁₀ → ???₂", text(activity, R.id.textViewStart));
        assertEquals("11111011₂", text(activity, R.id.textViewResult));
        assertEquals(View.VISIBLE, visibility(activity, R.id.shag5));
        assertTrue(text(activity, R.id.textViewotr).contains("00000101\n\n"));
        assertTrue(text(activity, R.id.textViewotr).contains("11111010\n\n"));

        // -200 is expected in 16 bits, with the otr3 text first: 0000000011001000 inverted, plus
        // one. -40000 is expected in 32 bits.
        activity = solve("-200", 10, 2, 9);
        assertEquals("1111111100111000₂", text(activity, R.id.textViewResult));
        assertTrue(text(activity, R.id.textViewotr).startsWith(activity.getString(R.string.otr3)));

        // -0 keeps no sign and shows as plain 0.
        assertEquals("0₂", text(solve("-0", 10, 2, 9), R.id.textViewResult));
        assertEquals("11111111111111110110001111000000₂", text(solve("-40000", 10, 2, 9), R.id.textViewResult));
    }

    @Test
    public void negativeIntoAnotherBaseKeepsItsMinus() {
        Reshenie activity = solve("-26", 10, 16, 9);
        // Outside base 2 the result keeps a leading minus instead of a bit pattern: 26 is 1A.
        assertEquals("-1A₁₆", text(activity, R.id.textViewResult));
        assertEquals(View.GONE, visibility(activity, R.id.shag5));
    }

    @Test
    public void allZeroFractionDigitsShowThePrecisionText() {
        // At one binary digit the fraction 0.0001 gives only 0, so the tochnost text replaces the
        // result.
        Reshenie activity = solve("1.0001", 10, 2, 1);
        assertEquals(activity.getString(R.string.tochnost), text(activity, R.id.textViewResult));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.lnError));
    }

    @Test
    public void showsTheErrorForABadDigitOrAMissingIntegerPartAndTheTooLargeText() {
        // The empty number here only serves to get an activity to read the string from.
        String error = solve("", 2, 10, 9).getString(R.string.Error2);
        assertEquals(error, text(solve("12", 2, 10, 9), R.id.textViewResult));
        assertEquals(error, text(solve("1.2", 2, 10, 9), R.id.textViewResult));
        assertEquals(error, text(solve("1.1.1", 2, 10, 9), R.id.textViewResult));
        Reshenie activity = solve(".1", 2, 10, 9);
        // A fraction with no integer part is an error too, and lnError stays INVISIBLE rather than
        // GONE.
        assertEquals(error, text(activity, R.id.textViewResult));
        assertEquals(View.INVISIBLE, visibility(activity, R.id.lnError));
        activity = solve("2000000001", 10, 2, 9);
        // The limit itself, 2000000000, still converts; only above it does ErrorToLarge show. The
        // spaces from grouping are removed before the comparison.
        assertEquals(activity.getString(R.string.ErrorToLarge), text(activity, R.id.textViewResult));
        assertEquals("1110111001101011001010000000000₂",
                text(solve("2000000000", 10, 2, 9), R.id.textViewResult).replace(" ", ""));
    }

    @Test
    public void hidesTheStepsWhenTheSettingSaysSo() {
        MainActivity.znakovposlezapytoy = 9;
        // With nepokaz at 1 the lnError block is GONE while the result still shows; no otvet extra
        // is sent here.
        Reshenie.nepokaz = 1;
        Intent intent = new Intent().putExtra("chislo", "7").putExtra("stepen1", "10").putExtra("stepen2", "2");
        Reshenie activity = Robolectric.buildActivity(Reshenie.class, intent).setup().get();
        assertEquals(View.GONE, visibility(activity, R.id.lnError));
        assertEquals("111₂", text(activity, R.id.textViewResult));
    }

    @Test
    public void supportButtonOpensItsDialogInRussianOnly() {
        assertEquals(View.GONE, visibility(solve("1", 10, 2, 9), R.id.bt_support));
        Locale locale = Locale.getDefault();
        // Only a Russian default locale shows the button; the old locale is restored in finally so
        // that later tests keep their language.
        Locale.setDefault(new Locale("ru"));
        try {
            Reshenie activity = solve("1", 10, 2, 9);
            assertEquals(View.VISIBLE, visibility(activity, R.id.bt_support));
            activity.findViewById(R.id.bt_support).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof CustomDialogSupport);
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.button_close).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void cancelOpensProUpClosesAndTheAdIsLoaded() {
        Reshenie activity = solve("1", 10, 2, 9);
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getRequest());
        // The cancel button opens Buy_Pro, and the home item finishes Reshenie.
        activity.findViewById(R.id.button_cancel).performClick();
        assertEquals(Buy_Pro.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
