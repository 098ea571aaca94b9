/*
 * Shows a step-by-step conversion of a number between bases 2, 8 and 16 by grouping and expanding
 * binary digits; the final answer is passed in rather than computed here. onCreate reads the
 * number, the answer and both bases from the launching Intent, builds reference tables of
 * digit-to-bits pairs with newTable, then splits the number at its point and emits one column per
 * digit or bit group through newTextView. Each column stacks the source text over a line image
 * over its translation from to16and8, which maps single digits to bit strings and 3- or 4-bit
 * groups back to digits. Octal–hex conversions go through binary in two rows: lnStart1 holds the
 * expansion to bits and lnStart2 the regrouping. scale, inputBase and outputBase are set in
 * onCreate before any column is built, because newTextView reads them to size its margins and
 * text.
 */
package ru.jalbetor.ss;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FastConvertation extends AppCompatActivity {

    /**
     * Chislo starts as the full input text, is cut to its integer part when a point is present,
     * and is then padded (and in octal–hex cases replaced by its binary expansion); ChisloDrob
     * holds the text after the point; Otvet is only displayed.
     */
    String Otvet, Chislo, ChisloDrob;
    LinearLayout lnStart1, lnStart2, lnTable;
    TextView textStart, textResult;
    /**
     * Display density, used to turn dp margins into pixels in newTextView.
     */
    float scale;
    int inputBase, outputBase;
    /**
     * Set once the input contains a point; every branch checks it before touching ChisloDrob,
     * which stays null otherwise.
     */
    boolean drobnoe=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fast_convertation);

        scale = getResources().getDisplayMetrics().density;

        // All four extras ("otvet", "chislo", "stepen1", "stepen2") are read as strings; the two
        // bases go through Integer.parseInt, which throws NumberFormatException if an extra is
        // missing or not a number.
        Intent intent = getIntent();
        Otvet = intent.getStringExtra("otvet");
        Chislo = intent.getStringExtra("chislo");
        inputBase = Integer.parseInt(intent.getStringExtra("stepen1"));
        outputBase = Integer.parseInt(intent.getStringExtra("stepen2"));

        lnStart1 = (LinearLayout) findViewById(R.id.lnStart1);
        lnStart2 = (LinearLayout) findViewById(R.id.lnStart2);
        lnTable = (LinearLayout) findViewById(R.id.lnTable);

        textStart = (TextView) findViewById(R.id.textViewStart);
        textResult = (TextView) findViewById(R.id.textViewResult);
        // On API level 20 and above the bases are shown with Unicode subscript characters from
        // subscript; older releases append HTML sub/small markup instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            textStart.setText(Chislo + subscript(inputBase) + " → ???" + subscript(outputBase));
        } else {
            textStart.setText(Chislo);
            textStart.append(Html.fromHtml("<sub><small>" + inputBase + "</small></sub>"));
            textStart.append(" → ???");
            textStart.append(Html.fromHtml("<sub><small>" + outputBase + "</small></sub>"));
        }

        // Octal–hex conversions get both tables, octal first in either direction; a binary source
        // gets the table of its target; any other source, including hex or octal to binary, gets
        // the table of its source.
        if (((inputBase == 16) && (outputBase == 8)) || ((inputBase == 8) && (outputBase == 16))) {
            if(inputBase==8){
                newTable(inputBase);
                newTable(outputBase);
            }else{
                newTable(outputBase);
                newTable(inputBase);
            }
        } else if (inputBase == 2) {
            newTable(outputBase);
        }else {
            newTable(inputBase);
        }

        // chisloRes collects the integer-part groups for both octal and hex targets. drob_chisloRes
        // collects the fraction-part groups.
        List<String> chisloRes = new ArrayList<>();
        List<String> drob_chisloRes = new ArrayList<>();

        int ToCh;
        // Only the first point is used: for "101.11" ToCh is 3, deleting from 3 to the end leaves
        // "101" and deleting the first four characters leaves "11"; a leading point leaves an
        // empty integer part, which the padding loops leave empty, so no integer columns appear.
        if(Chislo.contains(".")){
            drobnoe=true;
            ToCh=Chislo.indexOf(".");
            int dlina = Chislo.length();
            StringBuffer integerPart = new StringBuffer(Chislo);
            integerPart.delete(ToCh, dlina);

            StringBuffer fractionPart = new StringBuffer(Chislo);
            fractionPart.delete(0, ToCh + 1);

            ChisloDrob = String.valueOf(fractionPart);
            Chislo = String.valueOf(integerPart);
        }

        // Binary to hex: the integer part is left-padded with zeros to a multiple of 4 so that
        // grouping from the left matches grouping from the point. For "101101" padding gives
        // "00101101", shown as columns "0010"→"2" and "1101"→"D".
        if ((inputBase == 2) && (outputBase == 16)) {

            while (Chislo.length() % 4 != 0) {
                Chislo = "0" + Chislo;
            }

            char[] arrChislo = Chislo.toCharArray();

            for (int i = 0; i < Chislo.length(); i += 4) {

                // One group is added per step of 4, so index i/4 always fetches the group just
                // added.
                chisloRes.add(String.valueOf(arrChislo[i]) + String.valueOf(arrChislo[i + 1]) + String.valueOf(arrChislo[i + 2]) + String.valueOf(arrChislo[i + 3]));

                newTextView(chisloRes.get(i / 4), to16and8(chisloRes.get(i / 4),0),0);

            }

            // A "." column marks the point first; the fraction is then padded on the right because
            // trailing zeros after the point keep the value, so "1" becomes "1000" and is shown as
            // "8".
            if(drobnoe){
                newTextView(".","",0);
                while (ChisloDrob.length() % 4 != 0) {
                    ChisloDrob = ChisloDrob + "0";
                }

                char[] arrDrobChislo = ChisloDrob.toCharArray();

                for (int i = 0; i < ChisloDrob.length(); i += 4) {

                    drob_chisloRes.add(String.valueOf(arrDrobChislo[i]) + String.valueOf(arrDrobChislo[i + 1]) + String.valueOf(arrDrobChislo[i + 2]) + String.valueOf(arrDrobChislo[i + 3]));

                    newTextView(drob_chisloRes.get(i / 4), to16and8(drob_chisloRes.get(i / 4),0),0);

                }
            }

        }

        // Binary to octal works like the hex case with groups of 3: "1101" pads to "001101",
        // giving "001"→"1" and "101"→"5"; a fraction "11" pads to "110"→"6".
        if ((inputBase == 2) && (outputBase == 8)) {

            while (Chislo.length() % 3 != 0) {
                Chislo = "0" + Chislo;
            }

            char[] arrChislo = Chislo.toCharArray();

            for (int i = 0; i < Chislo.length(); i += 3) {
                chisloRes.add(String.valueOf(arrChislo[i]) + String.valueOf(arrChislo[i + 1]) + String.valueOf(arrChislo[i + 2]));

                newTextView(chisloRes.get(i / 3), to16and8(chisloRes.get(i / 3),0),0);
            }

            if(drobnoe){
                newTextView(".","",0);
                while (ChisloDrob.length() % 3 != 0) {
                    ChisloDrob = ChisloDrob + "0";
                }

                char[] arrDrobChislo = ChisloDrob.toCharArray();

                for (int i = 0; i < ChisloDrob.length(); i += 3) {

                    drob_chisloRes.add(String.valueOf(arrDrobChislo[i]) + String.valueOf(arrDrobChislo[i + 1]) + String.valueOf(arrDrobChislo[i + 2]));

                    newTextView(drob_chisloRes.get(i / 3), to16and8(drob_chisloRes.get(i / 3),0),0);

                }
            }
        }
        // Hex to binary: each hex digit gets its own column with its 4-bit pattern from
        // to16and8(…,16), so no padding is needed; characters outside 0–9 and A–F get an empty
        // bottom text.
        if ((inputBase == 16) && (outputBase == 2)) {

            char[] arrChislo = Chislo.toCharArray();

            for (int i = 0; i < Chislo.length(); i++) {
                newTextView(String.valueOf(arrChislo[i]), to16and8(String.valueOf(arrChislo[i]),16),0);
            }

            if(drobnoe){
                newTextView(".","",0);
                char[] arrDrobChislo = ChisloDrob.toCharArray();

                for (int i = 0; i < ChisloDrob.length(); i++) {
                    newTextView(String.valueOf(arrDrobChislo[i]), to16and8(String.valueOf(arrDrobChislo[i]),16),0);
                }
            }
        }

        // Octal to binary: same as the hex case but with systema 8, so digits 0–7 map to 3-bit
        // patterns, e.g. "5" → "101".
        if ((inputBase == 8) && (outputBase == 2)) {

            char[] arrChislo = Chislo.toCharArray();

            for (int i = 0; i < Chislo.length(); i++) {
                newTextView(String.valueOf(arrChislo[i]), to16and8(String.valueOf(arrChislo[i]),8),0);
            }

            if(drobnoe){
                newTextView(".","",0);
                char[] arrDrobChislo = ChisloDrob.toCharArray();

                for (int i = 0; i < ChisloDrob.length(); i++) {
                    newTextView(String.valueOf(arrDrobChislo[i]), to16and8(String.valueOf(arrDrobChislo[i]),8),0);
                }
            }
        }

        // Hex to octal goes through binary: row 0 shows each hex digit over its 4 bits while
        // dvChislo concatenates them, then row 1 regroups that string into 3-bit groups. For "1F",
        // dvChislo is "00011111", padded to "000011111" and grouped as "000", "011", "111", giving
        // 0, 3, 7.
        if ((inputBase == 16) && (outputBase == 8)) {


            char[] arrChislo = Chislo.toCharArray();
            String dvChislo = "";

            for (int i = 0; i < Chislo.length(); i++) {
                newTextView(String.valueOf(arrChislo[i]), to16and8(String.valueOf(arrChislo[i]),16),0);
                dvChislo = dvChislo + to16and8(String.valueOf(arrChislo[i]),16);
            }

            Chislo = dvChislo;

            while (Chislo.length() % 3 != 0) {
                Chislo = "0" + Chislo;
            }

            char[] arrChisloDvHch = Chislo.toCharArray();

            for (int i = 0; i < Chislo.length(); i += 3) {
                chisloRes.add(String.valueOf(arrChisloDvHch[i]) + String.valueOf(arrChisloDvHch[i + 1]) + String.valueOf(arrChisloDvHch[i + 2]));

                newTextView(chisloRes.get(i / 3), to16and8(chisloRes.get(i / 3),0),1);

            }

            // The fraction is expanded the same way but padded on the right: "8" gives "1000",
            // padded to "100000" and read as "4", "0". The row-1 point is added only here, after
            // every integer group of row 1 is already in place, so it lands between integer and
            // fraction groups.
            if(drobnoe){
                newTextView(".","",0);
                char[] arrDrobChislo = ChisloDrob.toCharArray();
                String dvDrob = "";

                for (int i = 0; i < ChisloDrob.length(); i++) {
                    newTextView(String.valueOf(arrDrobChislo[i]), to16and8(String.valueOf(arrDrobChislo[i]),16),0);
                    dvDrob = dvDrob + to16and8(String.valueOf(arrDrobChislo[i]),16);
                }

                ChisloDrob = dvDrob;

                newTextView(".","",1);
                while (ChisloDrob.length() % 3 != 0) {
                    ChisloDrob = ChisloDrob + "0";
                }

                char[] arrChisloDrobDvHch = ChisloDrob.toCharArray();

                for (int i = 0; i < ChisloDrob.length(); i += 3) {
                    drob_chisloRes.add(String.valueOf(arrChisloDrobDvHch[i]) + String.valueOf(arrChisloDrobDvHch[i + 1]) + String.valueOf(arrChisloDrobDvHch[i + 2]));

                    newTextView(drob_chisloRes.get(i / 3), to16and8(drob_chisloRes.get(i / 3),0),1);
                }
            }
        }

        // Octal to hex mirrors the hex-to-octal branch with 3-bit expansion and 4-bit regrouping:
        // "17" expands to "001111", is padded to "00001111" and becomes "0", "F".
        if ((inputBase == 8) && (outputBase == 16)) {

            char[] arrChislo = Chislo.toCharArray();
            String dvChislo = "";
            for (int i = 0; i < Chislo.length(); i++) {
                newTextView(String.valueOf(arrChislo[i]), to16and8(String.valueOf(arrChislo[i]),8),0);
                dvChislo = dvChislo + to16and8(String.valueOf(arrChislo[i]),8);
            }
            Chislo = dvChislo;
            while (Chislo.length() % 4 != 0) {
                Chislo = "0" + Chislo;
            }

            char[] arrChisloDvHch = Chislo.toCharArray();

            for (int i = 0; i < Chislo.length(); i += 4) {
                chisloRes.add(String.valueOf(arrChisloDvHch[i]) + String.valueOf(arrChisloDvHch[i + 1]) + String.valueOf(arrChisloDvHch[i + 2]) + String.valueOf(arrChisloDvHch[i + 3]));
                newTextView(chisloRes.get(i / 4), to16and8(chisloRes.get(i / 4),0),1);
            }
            // A fractional "4" expands to "100", is right-padded to "1000" and shown as "8".
            if(drobnoe) {
                newTextView(".", "", 0);
                char[] arrDrobChislo = ChisloDrob.toCharArray();
                String dvDrob = "";

                for (int i = 0; i < ChisloDrob.length(); i++) {
                    newTextView(String.valueOf(arrDrobChislo[i]), to16and8(String.valueOf(arrDrobChislo[i]), 8), 0);
                    dvDrob = dvDrob + to16and8(String.valueOf(arrDrobChislo[i]), 8);
                }

                ChisloDrob = dvDrob;

                newTextView(".", "", 1);
                while (ChisloDrob.length() % 4 != 0) {
                    ChisloDrob = ChisloDrob + "0";
                }

                char[] arrChisloDrobDvHch = ChisloDrob.toCharArray();

                for (int i = 0; i < ChisloDrob.length(); i += 4) {
                    drob_chisloRes.add(String.valueOf(arrChisloDrobDvHch[i]) + String.valueOf(arrChisloDrobDvHch[i + 1]) + String.valueOf(arrChisloDrobDvHch[i + 2]) + String.valueOf(arrChisloDrobDvHch[i + 3]));

                    newTextView(drob_chisloRes.get(i / 4), to16and8(drob_chisloRes.get(i / 4),0),1);
                }
            }
        }

        // The answer text is shown as received; nothing here checks it against the columns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            textResult.setText(Otvet + subscript(outputBase));
        } else {
            textResult.setText(Otvet);
            textResult.append(Html.fromHtml("<sub><small>" + outputBase + "</small></sub>"));
        }
    }

    /**
     * Returns Unicode subscript digits for 2, 8 and 16 and an empty string for any other base,
     * since the switch has no default.
     */
    public static String subscript(int base) {
        String b = "";
        switch (base) {
            case 2:
                b = "₂";
                break;
            case 8:
                b = "₈";
                break;
            case 16:
                b = "₁₆";
                break;
        }
        return b;
    }

    /**
     * Two-way lookup keyed on the exact text: a single digit gives its bit pattern and a 3- or
     * 4-character bit group gives its digit. systema matters only for digits 0–7, choosing 4 bits
     * when it is 16 and 3 bits otherwise, so "5" gives "0101" or "101"; digits 8–F always give 4
     * bits and groups ignore systema (callers pass 0). Any unlisted text, including ".", returns
     * "".
     */
    protected String to16and8(String number,int systema){
        String result="";

        switch (number){
            case "0":
                if(systema==16){
                    result="0000";
                }
                else{
                    result="000";
                }
                break;
            case "1":
                if(systema==16){
                    result="0001";
                }
                else{
                    result="001";
                }
                break;
            case "2":
                if(systema==16){
                    result="0010";
                }
                else{
                    result="010";
                }
                break;
            case "3":
                if(systema==16){
                    result="0011";
                }
                else{
                    result="011";
                }
                break;
            case "4":
                if(systema==16){
                    result="0100";
                }
                else{
                    result="100";
                }
                break;
            case "5":
                if(systema==16){
                    result="0101";
                }
                else{
                    result="101";
                }
                break;
            case "6":
                if(systema==16){
                    result="0110";
                }
                else{
                    result="110";
                }
                break;
            case "7":
                if(systema==16){
                    result="0111";
                }
                else{
                    result="111";
                }
                break;
            case "8":
                result="1000";
                break;
            case "9":
                result="1001";
                break;
            case "A":
                result="1010";
                break;
            case "B":
                result="1011";
                break;
            case "C":
                result="1100";
                break;
            case "D":
                result="1101";
                break;
            case "E":
                result="1110";
                break;
            case "F":
                result="1111";
                break;
            case "0000":
                result="0";
                break;
            case "0001":
                result="1";
                break;
            case "0010":
                result="2";
                break;
            case "0011":
                result="3";
                break;
            case "0100":
                result="4";
                break;
            case "0101":
                result="5";
                break;
            case "0110":
                result="6";
                break;
            case "0111":
                result="7";
                break;
            case "1000":
                result="8";
                break;
            case "1001":
                result="9";
                break;
            case "1010":
                result="A";
                break;
            case "1011":
                result="B";
                break;
            case "1100":
                result="C";
                break;
            case "1101":
                result="D";
                break;
            case "1110":
                result="E";
                break;
            case "1111":
                result="F";
                break;
            case "000":
                result="0";
                break;
            case "001":
                result="1";
                break;
            case "010":
                result="2";
                break;
            case "011":
                result="3";
                break;
            case "100":
                result="4";
                break;
            case "101":
                result="5";
                break;
            case "110":
                result="6";
                break;
            case "111":
                result="7";
                break;
        }

        return result;
    }

    /**
     * Builds one vertical column of bold source text, a stretched line image and the translation
     * below; a "." column shows only the top text. inputOrOut 0 puts the column in lnStart1,
     * anything else in lnStart2. The sizes put the side holding hex or octal digits at 24dp and
     * the bit side at 20dp, e.g. in hex to octal row 0 is hex 24 over bits 20 and row 1 is bits 20
     * over octal 24.
     */
    protected void newTextView(String textchisloStart, String textchisloEnd,int inputOrOut){
        LayoutParams params;

        LinearLayout linLay = new LinearLayout(this);
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linLay.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
        // The 5dp margin is rounded to pixels: at density 2.0 it is (int)(10 + 0.5) = 10 px, at
        // 1.5 it is (int)(7.5 + 0.5) = 8 px.
        params.setMargins((int) (5*scale + 0.5f), 0, (int) (5*scale + 0.5f), 0);
        linLay.setLayoutParams(params);
        linLay.setOrientation(LinearLayout.VERTICAL);

        TextView textStart = new TextView(this);
        LinearLayout.LayoutParams textViewStart = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textStart.setText(textchisloStart);
        textStart.setTypeface(null,Typeface.BOLD);
        if(inputBase==2){
            textStart.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        }else if((inputBase==8) || (inputBase==16)){
            if(inputOrOut==0){
                textStart.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
            }
            else{
                textStart.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            }
        }else{
            textStart.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        }
        textStart.setGravity(Gravity.CENTER_VERTICAL);
        textStart.setLayoutParams(textViewStart);

        ImageView line = new ImageView(this);
        // The line image is 20 raw pixels tall, not dp, and FIT_XY stretches it across the column
        // width.
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 20));
        line.setImageResource(R.drawable.line);
        line.setScaleType(ImageView.ScaleType.FIT_XY);

        TextView textEnd = new TextView(this);
        textEnd.setText(textchisloEnd);
        textEnd.setTypeface(null,Typeface.BOLD);
        if(outputBase==2){
            textEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
        }else if((inputBase==8) || (inputBase==16)){
            if(inputOrOut==0){
                textEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            }
            else{
                textEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
            }
        }else{
            textEnd.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
        }
        textEnd.setGravity(Gravity.CENTER_VERTICAL);
        textEnd.setLayoutParams(textViewStart);

        linLay.addView(textStart);
        // The point column skips the line and bottom text so it stands alone between digit
        // columns.
        if(!textchisloStart.equals(".")) {
            linLay.addView(line);
            linLay.addView(textEnd);
        }

        if(inputOrOut==0) {
            lnStart1.addView(linLay);
        }else{
            lnStart2.addView(linLay);
        }
    }

    /**
     * Adds to lnTable a table with a bold header "2" | systema and one row per digit 0 to
     * systema-1 pairing its bit pattern with the digit. For systema 8 the rows run from "000 | 0"
     * to "111 | 7"; for 16 from "0000 | 0" to "1111 | F".
     */
    protected void newTable(int systema){

        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TableLayout table = new TableLayout(this);
        table.setLayoutParams(tableParams);
        table.setStretchAllColumns(true);

        TableRow tableRowTop = new TableRow(this);
        TextView text2 = new TextView(this);
        text2.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
        text2.setText("2");

        TextView textNumSis = new TextView(this);
        textNumSis.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
        textNumSis.setText(String.valueOf(systema));
        textNumSis.setTypeface(null,Typeface.BOLD);
        textNumSis.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);

        text2.setTypeface(null,Typeface.BOLD);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);

        tableRowTop.addView(text2);
        tableRowTop.addView(textNumSis);

        table.addView(tableRowTop);

        View lineTop = new View(this);
        // This params instance is shared by the header divider and every row divider, giving each
        // a 1px height across the full width.
        LinearLayout.LayoutParams lineStyle = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineTop.setLayoutParams(lineStyle);
        lineTop.setBackgroundColor(Color.DKGRAY);
        table.addView(lineTop);

        for(int i=0;i<systema;i++){
            TableRow tableRow = new TableRow(this);
            tableRow.setGravity(Gravity.CENTER_HORIZONTAL);

            TextView textCh = new TextView(this);
            textCh.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
            textCh.setText(to16and8(returingIn16(i),systema));
            textCh.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);

            TextView textKH = new TextView(this);
            textKH.setGravity(Gravity.CENTER|Gravity.CENTER_HORIZONTAL);
            textKH.setText(returingIn16(i));
            textKH.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17);

            tableRow.addView(textCh);
            tableRow.addView(textKH);
            table.addView(tableRow);

            View line = new View(this);
            line.setLayoutParams(lineStyle);
            line.setBackgroundColor(Color.DKGRAY);
            // No divider follows the last row, so the table ends on a digit row.
            if(i!=(systema-1)){
                table.addView(line);
            }
        }
        lnTable.addView(table);
    }

    /**
     * Maps 10–15 to "A"–"F" and any other value to its decimal text, so newTable can pass the same
     * string to to16and8 and to the digit column.
     */
    protected String returingIn16(int p){
        String s="";
        switch(p){
            case 10:
                s="A";
                break;
            case 11:
                s="B";
                break;
            case 12:
                s="C";
                break;
            case 13:
                s="D";
                break;
            case 14:
                s="E";
                break;
            case 15:
                s="F";
                break;
            default:
                s=String.valueOf(p);
                break;
        }
        return s;
    }
}
