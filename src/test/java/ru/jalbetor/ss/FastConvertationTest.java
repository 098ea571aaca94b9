/*
 * Starts FastConvertation under Robolectric with the four extras that MainActivity's fast button
 * sends, then checks what it draws: the heading, the result, one or two rows of digit groups and
 * the reference tables. The helpers turn each row and each table into one short string, so a
 * single assertion covers a whole view.
 */
package ru.jalbetor.ss;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FastConvertationTest {

    /** Started with the extras that MainActivity's fast button passes. */
    static FastConvertation open(String number, String answer, int from, int to) {
        Intent intent = new Intent()
                .putExtra("chislo", number)
                .putExtra("otvet", answer)
                .putExtra("stepen1", String.valueOf(from))
                .putExtra("stepen2", String.valueOf(to));
        // setup() takes the activity through create, start and resume, so every view the tests
        // read is already filled.
        return Robolectric.buildActivity(FastConvertation.class, intent).setup().get();
    }

    /** Each cell as "top/bottom", a point as "." alone. */
    static List<String> row(FastConvertation activity, int id) {
        LinearLayout row = (LinearLayout) activity.findViewById(id);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            LinearLayout cell = (LinearLayout) row.getChildAt(i);
            String top = ((TextView) cell.getChildAt(0)).getText().toString();
            // A cell with a single child is the point; otherwise the child at index 1, between the
            // two texts, is skipped.
            cells.add(cell.getChildCount() == 1 ? top
                    : top + "/" + ((TextView) cell.getChildAt(2)).getText());
        }
        return cells;
    }

    /** Each table as its header's base and its number of digit rows. */
    static List<String> tables(FastConvertation activity) {
        LinearLayout tables = (LinearLayout) activity.findViewById(R.id.lnTable);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < tables.getChildCount(); i++) {
            TableLayout table = (TableLayout) tables.getChildAt(i);
            TableRow top = (TableRow) table.getChildAt(0);
            int rows = 0;
            // Index 0 is the header, so counting starts at 1, and only TableRow children are
            // counted.
            for (int j = 1; j < table.getChildCount(); j++) {
                if (table.getChildAt(j) instanceof TableRow) rows++;
            }
            // The header's second child holds the base, so a base-16 table of sixteen digit rows
            // reads "16:16".
            found.add(((TextView) top.getChildAt(1)).getText() + ":" + rows);
        }
        return found;
    }

    @Test
    public void binaryToHexGroupsByFourPaddedOutwardsAndShowsTheAnswer() {
        FastConvertation activity = open("101101.1", "2D.8", 2, 16);
        assertEquals("101101.1₂ → ???₁₆",
                ((TextView) activity.findViewById(R.id.textViewStart)).getText().toString());
        // 101101 pads on the left to 0010 1101 and the fraction 1 pads on the right to 1000,
        // giving 2, D and 8, the digits of 2D.8.
        assertEquals("[0010/2, 1101/D, ., 1000/8]", row(activity, R.id.lnStart1).toString());
        assertEquals(0, row(activity, R.id.lnStart2).size());
        assertEquals("[16:16]", tables(activity).toString());
        assertEquals("2D.8₁₆", ((TextView) activity.findViewById(R.id.textViewResult)).getText().toString());
    }

    @Test
    public void binaryToOctalGroupsByThree() {
        FastConvertation activity = open("1101.01", "15.2", 2, 8);
        assertEquals("[001/1, 101/5, ., 010/2]", row(activity, R.id.lnStart1).toString());
        assertEquals("[8:8]", tables(activity).toString());
    }

    @Test
    public void hexAndOctalGoThroughBinaryInASecondRow() {
        FastConvertation activity = open("1F.8", "37.4", 16, 8);
        // Neither base is 2, so each hex digit first becomes four bits, and the second row
        // regroups those bits by three: 0001 1111 . 1000 becomes 000 011 111 . 100 000, whose
        // digits are 0, 3, 7, 4 and 0.
        assertEquals("[1/0001, F/1111, ., 8/1000]", row(activity, R.id.lnStart1).toString());
        assertEquals("[000/0, 011/3, 111/7, ., 100/4, 000/0]", row(activity, R.id.lnStart2).toString());
        assertEquals("[8:8, 16:16]", tables(activity).toString());

        activity = open("17.4", "F.8", 8, 16);
        assertEquals("[1/001, 7/111, ., 4/100]", row(activity, R.id.lnStart1).toString());
        // The other way, 001 111 . 100 regroups by four as 0000 1111 . 1000, that is F.8, and the
        // base-8 table still comes first.
        assertEquals("[0000/0, 1111/F, ., 1000/8]", row(activity, R.id.lnStart2).toString());
        assertEquals("[8:8, 16:16]", tables(activity).toString());
    }

    @Test
    public void hexAndOctalToBinaryExpandEachDigit() {
        FastConvertation activity = open("A.1", "1010.0001", 16, 2);
        assertEquals("[A/1010, ., 1/0001]", row(activity, R.id.lnStart1).toString());
        assertEquals("[16:16]", tables(activity).toString());

        activity = open("52", "101010", 8, 2);
        assertEquals("[5/101, 2/010]", row(activity, R.id.lnStart1).toString());
        assertEquals("[8:8]", tables(activity).toString());
    }
}
