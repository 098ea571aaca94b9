/*
 * Shows a number conversion between two bases step by step. The number string and both bases come
 * from the launching intent. The integer part is expanded into powers of the source base and then
 * divided repeatedly by the target base. The fraction part is expanded into negative powers and
 * then multiplied repeatedly by the target base. Digits collect in the static strings se and drob
 * through appendDigit and appendFractionDigit, with setSymbol and subscript supplying single
 * characters. For a negative number converted to base 2, the 8, 16 or 32 bit two's complement form
 * is shown as well.
 */
package ru.jalbetor.ss;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

/**
 * Shows a step-by-step conversion of Chislo from base o1 to base o2. Many fields are static, so
 * they persist across instances. showSolution resets most of them before use and a few at its
 * end.
 */
public class Reshenie extends AppCompatActivity implements View.OnClickListener {
    String Chislo;
    LinearLayout lnError;
    /**
     * o1 and o2 hold the source and target bases parsed in onCreate. kolvo is the number of
     * fraction digits to compute, read from MainActivity.znakovposlezapytoy when showSolution
     * starts. shit1 and shit2 receive o2 and o1 at the end of showSolution's try block.
     */
    static int shit1, shit2, o2, o1, kolvo;
    int[] ir;
    int[] irotr;
    /**
     * spw is the last result of subscript and is returned unchanged for a base outside 2 to 36.
     * Symbol is the digit character left by the last setSymbol call. drob first collects the
     * result's fraction digits and later holds the point-prefixed fraction that follows the
     * answer.
     */
    static String spw, Symbol, drob, staroe;
    String staraydrob;
    float l;
    String otziv1, otziv2, otziv3, otziv4, otziv5, otziv6;
    String ou, Sistemu, sistemu10, ResultSmall, Shag1,
            Shag2, Shag4, Shag22, Shag2Drob, Shag1Drob, ShagDrob2, Error, ErrorToLarge, otr1, otr2, otr3, otr4, otr5, otr6, SS, v, v10ss, tochnost, Otvet, oi, resultat;
    static String otvet2, Plus, Plus2, PlusDrob, Plus2Drob;
    TextView Privet, txOstatok, txDelenie, txOtvet, TXshag3, txUmno, txCelay, txOtvetDrob;
    TextView txINFO, textStart;
    TextView tx1, tx16;
    String Privet1, Privet2, Privet3, Privet4, Privet5, Privet6;
    /**
     * fg is set when any digit, integer or fraction, lies outside 0 to o1 - 1. showSolution then
     * takes the error branch, and it clears fg at the end of each run.
     */
    boolean fg, firstclick;
    char[] ir1;
    static int stepen;
    String PrivetHello;
    /**
     * ogromnoe keeps the decimal value of the integer part before the division loop consumes V.
     * The too-large check reads it.
     */
    long ogromnoe;
    long r;
    /**
     * len is reused, first for the fraction digit count and then for the integer digit count; a
     * len of 0 leads to the error branch. count is the number of digits written to se since the
     * last group space.
     */
    static int len, count;
    static int save;
    /**
     * S first holds the whole input and then only the fraction digits. integerPart is the text
     * before the point. otvet accumulates digit characters for the step views and is cleared
     * between the fraction pass and the integer pass.
     */
    static String S, qw, integerPart, otvet;
    StringBuffer drobBuffer;
    /**
     * tochka is the index of the point in the input and lenthtochka is the input length; together
     * they cut the string into its two parts.
     */
    static int tochka, lenthtochka;
    LinearLayout ln, shag1, shag2, shag3, shag4, shag5;
    TextView tx6, tx7, tx19, tx20, otrView;
    RelativeLayout rl;
    /**
     * V starts as the decimal value of the integer part and is divided by o2 until only the
     * leading result digit remains.
     */
    long V;
    /**
     * V2 is first the decimal value of the fraction and then the fraction left over after each
     * multiplication by o2.
     */
    double V2;
    /**
     * V3 holds one whole part per multiplication step, so its size is kolvo.
     */
    int[] V3;
    int chetchik = 0;
    EditText et1, et2, et3;
    static int anim;

    /**
     * otricatelnoe records whether a minus sign was stripped from Chislo.
     */
    boolean otricatelnoe;
    /**
     * Votr sums the weighted bits of the inverted code with +=, so it has to be 0 before each
     * two's complement pass.
     */
    long Votr;
    int color;
    /**
     * nepokaz is a static flag read only here: a value of 1 hides lnError when the answer is
     * shown.
     */
    static int nepokaz;
    String sdas = "", sdas2 = "";
    char[] irotrchar;
    /**
     * se holds the integer digits of the result, least significant first, and is reversed for
     * display. It is static, so showSolution clears it after each run.
     */
    static String se = "";
    ImageButton btCancel;
    boolean animation = false;
    Button btSupport;

    /**
     * drobnay records whether the input had a point; it decides which step panels and texts are
     * shown.
     */
    boolean drobnay = false;

    Toolbar toolbar;

    private AdView mAdView;

    LinearLayout lnResult;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reshenie);

        toolbar = (Toolbar) findViewById(R.id.toolbar_reshenie);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getString(R.string.solution));

        if (getSupportActionBar() != null) {        //Проверяет, есть ли панель действий
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorButtonNormal));

        Intent intent = getIntent();
        Otvet = intent.getStringExtra("otvet");

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = (AdView) findViewById(R.id.adView);

        // The banner request carries no extra options and is loaded into the AdView from the
        // layout.
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        oi = getString(R.string.oi);
        ou = getString(R.string.ou);

        ResultSmall = getString(R.string.ResultSmall);
        resultat = getString(R.string.resultat);
        Shag1 = getString(R.string.shag1);
        Shag2 = getString(R.string.shag2);
        Shag4 = getString(R.string.shag4);
        Shag22 = getString(R.string.shag22);
        Shag2Drob = getString(R.string.shag2drob);
        Shag1Drob = getString(R.string.shag1drob);
        ShagDrob2 = getString(R.string.shag2drob2);

        sistemu10 = getString(R.string.sistemu10);
        Sistemu = getString(R.string.sistemu);
        SS = getString(R.string.ss);
        v = getString(R.string.v);
        v10ss = getString(R.string.v10ss);

        otr1 = getString(R.string.otr1);
        otr2 = getString(R.string.otr2);
        otr3 = getString(R.string.otr3);
        otr4 = getString(R.string.otr4);
        otr5 = getString(R.string.otr5);
        otr6 = getString(R.string.otr6);
        tochnost = getString(R.string.tochnost);
        Error = getString(R.string.Error2);
        ErrorToLarge = getString(R.string.ErrorToLarge);

        btSupport = (Button) findViewById(R.id.bt_support);
        tx1 = (TextView) findViewById(R.id.textViewResult);
        otrView = (TextView) findViewById(R.id.textViewotr);
        shag5 = (LinearLayout) findViewById(R.id.shag5);
        tx6 = (TextView) findViewById(R.id.textView6);
        tx7 = (TextView) findViewById(R.id.textView7);
        tx19 = (TextView) findViewById(R.id.textView19);
        tx20 = (TextView) findViewById(R.id.tx20);

        tx16 = (TextView) findViewById(R.id.textView16);

        txINFO = (TextView) findViewById(R.id.textView5);
        txOstatok = (TextView) findViewById(R.id.textView10);
        txDelenie = (TextView) findViewById(R.id.textView11);
        txOtvet = (TextView) findViewById(R.id.textView9);

        textStart = (TextView) findViewById(R.id.textViewStart);
        lnError = (LinearLayout) findViewById(R.id.lnError);
        lnResult = (LinearLayout) findViewById(R.id.lnResult);
        shag1 = (LinearLayout) findViewById(R.id.shag1);
        shag2 = (LinearLayout) findViewById(R.id.shag2);
        shag3 = (LinearLayout) findViewById(R.id.shag3);
        shag4 = (LinearLayout) findViewById(R.id.shag4);

        TXshag3 = (TextView) findViewById(R.id.textViewShag3);

        txOtvetDrob = (TextView) findViewById(R.id.textView15);
        txUmno = (TextView) findViewById(R.id.textView13);
        txCelay = (TextView) findViewById(R.id.textView14);

        btCancel = (ImageButton) findViewById(R.id.button_cancel);

        // bringToFront raises the cancel button above its sibling views so it stays visible and
        // can be tapped.
        btCancel.bringToFront();

        // Opens Buy_Pro on top of this activity; this activity is not finished.
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Reshenie.this, Buy_Pro.class);
                startActivity(intent);
            }
        });

        // showSolution strips the sign from Chislo. textStart is filled from it first, so the
        // heading keeps the original input with its sign.
        Chislo = intent.getStringExtra("chislo");
        // stepen2 is the target base o2 and stepen1 the source base o1. Both are parsed outside
        // showSolution's try block.
        o2 = Integer.parseInt(intent.getStringExtra("stepen2"));
        o1 = Integer.parseInt(intent.getStringExtra("stepen1"));

        // On API 20 and above the bases are drawn with the Unicode subscript digits from
        // subscript. Older versions append each base as an HTML sub and small span parsed by
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            textStart.setText(Chislo + subscript(o1) + " → ???" + subscript(o2));
        } else {
            textStart.setText(Chislo);

            String str = "<sub><small>" + o1 + "</small></sub>";
            textStart.append(Html.fromHtml(str));
            textStart.append(" → ???");

            String str2 = "<sub><small>" + o2 + "</small></sub>";
            textStart.append(Html.fromHtml(str2));

        }

        // showSolution reads Chislo, o1, o2 and every view found above, so it has to run after all
        // of them are set.
        showSolution();


        // The support button stays visible only when the device language is Russian.
        if (!Locale.getDefault().getLanguage().equals("ru")) {
            btSupport.setVisibility(View.GONE);
        }

        btSupport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogSupport mCustomDialogSupport = new CustomDialogSupport(Reshenie.this);
                mCustomDialogSupport.show();
            }
        });

    }

    /**
     * Appends the digit for z to se: 0 to 9 as decimal text and 10 to 35 as A to Z, so 11 adds B,
     * and a value above 35 adds nothing. The division loop calls it once per remainder, so se ends
     * up least significant digit first. The two's complement code also calls it, with bits 0 and
     * 1.
     */
    public static void appendDigit(long z) {
        if (z > 9) {
            switch ((int) z) {
                case 10:
                    se = se + "A";
                    break;
                case 11:
                    se = se + "B";
                    break;
                case 12:
                    se = se + "C";
                    break;
                case 13:
                    se = se + "D";
                    break;
                case 14:
                    se = se + "E";
                    break;
                case 15:
                    se = se + "F";
                    break;
                case 16:
                    se = se + "G";
                    break;
                case 17:
                    se = se + "H";
                    break;
                case 18:
                    se = se + "I";
                    break;
                case 19:
                    se = se + "J";
                    break;
                case 20:
                    se = se + "K";
                    break;
                case 21:
                    se = se + "L";
                    break;
                case 22:
                    se = se + "M";
                    break;
                case 23:
                    se = se + "N";
                    break;
                case 24:
                    se = se + "O";
                    break;
                case 25:
                    se = se + "P";
                    break;
                case 26:
                    se = se + "Q";
                    break;
                case 27:
                    se = se + "R";
                    break;
                case 28:
                    se = se + "S";
                    break;
                case 29:
                    se = se + "T";
                    break;
                case 30:
                    se = se + "U";
                    break;
                case 31:
                    se = se + "V";
                    break;
                case 32:
                    se = se + "W";
                    break;
                case 33:
                    se = se + "X";
                    break;
                case 34:
                    se = se + "Y";
                    break;
                case 35:
                    se = se + "Z";
                    break;
                default:
                    break;
            }
        } else {
            se = se + String.valueOf(z);
        }
    }

    /**
     * Same digit mapping as appendDigit, but it appends to drob.
     */
    public static void appendFractionDigit(long z) {
        // It is called once per multiplication step in order, so drob comes out most significant
        // digit first and, unlike se, needs no reversal.
        if (z > 9) {
            switch ((int) z) {
                case 10:
                    drob = drob + "A";
                    break;
                case 11:
                    drob = drob + "B";
                    break;
                case 12:
                    drob = drob + "C";
                    break;
                case 13:
                    drob = drob + "D";
                    break;
                case 14:
                    drob = drob + "E";
                    break;
                case 15:
                    drob = drob + "F";
                    break;
                case 16:
                    drob = drob + "G";
                    break;
                case 17:
                    drob = drob + "H";
                    break;
                case 18:
                    drob = drob + "I";
                    break;
                case 19:
                    drob = drob + "J";
                    break;
                case 20:
                    drob = drob + "K";
                    break;
                case 21:
                    drob = drob + "L";
                    break;
                case 22:
                    drob = drob + "M";
                    break;
                case 23:
                    drob = drob + "N";
                    break;
                case 24:
                    drob = drob + "O";
                    break;
                case 25:
                    drob = drob + "P";
                    break;
                case 26:
                    drob = drob + "Q";
                    break;
                case 27:
                    drob = drob + "R";
                    break;
                case 28:
                    drob = drob + "S";
                    break;
                case 29:
                    drob = drob + "T";
                    break;
                case 30:
                    drob = drob + "U";
                    break;
                case 31:
                    drob = drob + "V";
                    break;
                case 32:
                    drob = drob + "W";
                    break;
                case 33:
                    drob = drob + "X";
                    break;
                case 34:
                    drob = drob + "Y";
                    break;
                case 35:
                    drob = drob + "Z";
                    break;
                default:
                    break;
            }
        } else {
            drob = drob + String.valueOf(z);
        }
    }

    /**
     * Stores the digit character for p in the static Symbol instead of returning it, and callers
     * read Symbol right after the call. For p above 35, Symbol keeps whatever it held before.
     */
    public static void setSymbol(int p) {

        if (p > 9) {

            switch (p) {
                case 10:
                    Symbol = "A";
                    break;
                case 11:
                    Symbol = "B";
                    break;
                case 12:
                    Symbol = "C";
                    break;
                case 13:
                    Symbol = "D";
                    break;
                case 14:
                    Symbol = "E";
                    break;
                case 15:
                    Symbol = "F";
                    break;
                case 16:
                    Symbol = "G";
                    break;
                case 17:
                    Symbol = "H";
                    break;
                case 18:
                    Symbol = "I";
                    break;
                case 19:
                    Symbol = "J";
                    break;
                case 20:
                    Symbol = "K";
                    break;
                case 21:
                    Symbol = "L";
                    break;
                case 22:
                    Symbol = "M";
                    break;
                case 23:
                    Symbol = "N";
                    break;
                case 24:
                    Symbol = "O";
                    break;
                case 25:
                    Symbol = "P";
                    break;
                case 26:
                    Symbol = "Q";
                    break;
                case 27:
                    Symbol = "R";
                    break;
                case 28:
                    Symbol = "S";
                    break;
                case 29:
                    Symbol = "T";
                    break;
                case 30:
                    Symbol = "U";
                    break;
                case 31:
                    Symbol = "V";
                    break;
                case 32:
                    Symbol = "W";
                    break;
                case 33:
                    Symbol = "X";
                    break;
                case 34:
                    Symbol = "Y";
                    break;
                case 35:
                    Symbol = "Z";
                    break;
                default:
                    break;
            }
        } else {
            Symbol = String.valueOf(p);
        }
    }

    /**
     * Returns base p written in Unicode subscript digits, with two characters for 10 to 36. The
     * result also goes into the static spw, so for any other p the call returns the previous
     * result, or null if there was none.
     */
    public static String subscript(int p) {

        switch (p) {
            case 2:
                spw = "\u2082";
                break;
            case 3:
                spw = "\u2083";
                break;
            case 4:
                spw = "\u2084";
                break;
            case 5:
                spw = "\u2085";
                break;
            case 6:
                spw = "\u2086";
                break;
            case 7:
                spw = "\u2087";
                break;
            case 8:
                spw = "\u2088";
                break;
            case 9:
                spw = "\u2089";
                break;
            case 10:
                spw = "\u2081\u2080";
                break;
            case 11:
                spw = "\u2081\u2081";
                break;
            case 12:
                spw = "\u2081\u2082";
                break;
            case 13:
                spw = "\u2081\u2083";
                break;
            case 14:
                spw = "\u2081\u2084";
                break;
            case 15:
                spw = "\u2081\u2085";
                break;
            case 16:
                spw = "\u2081\u2086";
                break;
            case 17:
                spw = "\u2081\u2087";
                break;
            case 18:
                spw = "\u2081\u2088";
                break;
            case 19:
                spw = "\u2081\u2089";
                break;
            case 20:
                spw = "\u2082\u2080";
                break;
            case 21:
                spw = "\u2082\u2081";
                break;
            case 22:
                spw = "\u2082\u2082";
                break;
            case 23:
                spw = "\u2082\u2083";
                break;
            case 24:
                spw = "\u2082\u2084";
                break;
            case 25:
                spw = "\u2082\u2085";
                break;
            case 26:
                spw = "\u2082\u2086";
                break;
            case 27:
                spw = "\u2082\u2087";
                break;
            case 28:
                spw = "\u2082\u2088";
                break;
            case 29:
                spw = "\u2082\u2089";
                break;
            case 30:
                spw = "\u2083\u2080";
                break;
            case 31:
                spw = "\u2083\u2081";
                break;
            case 32:
                spw = "\u2083\u2082";
                break;
            case 33:
                spw = "\u2083\u2083";
                break;
            case 34:
                spw = "\u2083\u2084";
                break;
            case 35:
                spw = "\u2083\u2085";
                break;
            case 36:
                spw = "\u2083\u2086";
                break;

            default:
                break;
        }
        return spw;
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Runs the whole conversion and fills the step views. It strips the sign and splits off the
     * fraction at the point. The fraction is converted to decimal and then to base o2 by repeated
     * multiplication. The integer part is converted to decimal and then to base o2 by repeated
     * division. Last it picks which panels and which answer to show. Chislo is changed in place
     * when it carries a minus.
     */
    public void showSolution() {

        // kolvo sets the rounding precision for the fraction steps and the number of
        // multiplication passes.
        kolvo = MainActivity.znakovposlezapytoy;
        V3 = new int[kolvo];

        try {

            // Every output view is cleared first because the code below only appends to them, and
            // several accumulators are static and could hold text from an earlier run.
            otrView.setText("");
            staraydrob = "";

            V = 0;
            V2 = 0;
            txINFO.setText("");

            txDelenie.setText("");
            txOtvet.setText("");

            txOstatok.setText("");

            TXshag3.setText("");

            txCelay.setText("");
            txUmno.setText("");
            txOtvetDrob.setText("");

            otvet = "";
            Plus = "";
            Plus2 = "";

            Symbol = "";

            otvet2 = "";
            PlusDrob = "";
            Plus2Drob = "";
            otricatelnoe = false;

            // Any minus sign marks the number negative, but delete(0, 1) removes only the first
            // character, so the sign is expected at the front.
            if (Chislo.contains("-")) {
                otricatelnoe = true;
                StringBuffer Buffer = new StringBuffer(Chislo);
                Buffer.delete(0, 1);
                Chislo = String.valueOf(Buffer);

            } else {
                otricatelnoe = false;
            }

            if (Chislo.contains(".")) {  //есть запятая или нет
                drobnay = true;
                S = Chislo;

                lenthtochka = S.length();//длина строки
                tochka = S.indexOf(".");// позиция точки в строке

                // Buffer keeps the text before the point and Buffer2 the text after it, so "12.5"
                // gives "12" and "5".
                StringBuffer Buffer = new StringBuffer(S);
                Buffer.delete(tochka, lenthtochka);

                StringBuffer Buffer2 = new StringBuffer(S);
                Buffer2.delete(0, tochka + 1);
                S = String.valueOf(Buffer2);

                staraydrob = S;

                len = S.length();//длина строки

                // Fraction digits weigh o1 to the power -1, -2 and so on, so stepen starts at -1
                // and falls by one per digit.
                stepen = -1;

                ir = new int[len];

                ir1 = S.toCharArray();
                drob = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    TXshag3.append("(0." + S + ")" + subscript(o1) + "=\n");
                } else {
                    TXshag3.append("(0." + S + ")");
                    String str2 = "<sub><small>" + o1 + "</small></sub>";
                    TXshag3.append(Html.fromHtml(str2));

                    TXshag3.append("=\n");
                }

                for (int j = 0; j < len; j++) {
                    ir[j] = Character.getNumericValue(ir1[j]);
                    if (o1 - 1 < ir[j] || ir[j] < 0) {
                        fg = true;
                    }
                    // Example with o1 = 2 and fraction "11": 1•2^-1 + 1•2^-2 = 0.5 + 0.25 = 0.75.
                    V2 = V2 + ir[j] * Math.pow(o1, stepen);

                    // PlusDrob is each term rounded to kolvo decimal places for the displayed line
                    // only; V2 adds up the unrounded terms.
                    PlusDrob = String.valueOf((int) (Math.round(ir[j] * Math.pow(o1, stepen) * Math.pow(10, kolvo))) / Math.pow(10, kolvo));
                    TXshag3.append(String.valueOf(ir[j]) + "•" + String.valueOf(o1));
                    String str2 = "<sup><small>" + String.valueOf(stepen) + "</small></sup>";
                    TXshag3.append(Html.fromHtml(str2));
                    TXshag3.append(" = " + PlusDrob + "\n");
                    // The last term gets no trailing " + ", so Plus2Drob reads as a complete sum.
                    if (j == len - 1) {
                        Plus2Drob = Plus2Drob + PlusDrob;
                    } else {
                        Plus2Drob = Plus2Drob + PlusDrob + " + ";
                    }
                    stepen--;
                }

                // Rounds the fraction to kolvo decimal places; with kolvo = 3, 0.7504 becomes
                // 750.4, rounds to 750 and divides back to 0.75.
                V2 = V2 * Math.pow(10, kolvo);
                V2 = ((int) (Math.round(V2))) / Math.pow(10, kolvo);

                TXshag3.append(Plus2Drob);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    TXshag3.append(" = " + String.valueOf(V2) + subscript(10));
                    TXshag3.append("\n" + ResultSmall + " (" + String.valueOf(V2) + ")" + subscript(10));
                } else {
                    TXshag3.append(" = " + String.valueOf(V2));
                    TXshag3.append("\n" + ResultSmall + " (" + String.valueOf(V2) + ")");

                    String str2 = "<sub><small>10</small></sub>";
                    TXshag3.append(Html.fromHtml(str2));
                }

                // Each pass multiplies the remaining fraction by o2; the whole part is the next
                // digit and the rest carries on. Example with V2 = 0.75 and o2 = 4: 0.75•4 = 3
                // gives digit 3 with remainder 0, so later passes add nothing even though the loop
                // runs kolvo times.
                for (int f = 0; f < kolvo; f++) {
                    if (V2 != 0) {
                        // V2 is rounded to 5 decimal places before each multiply, so a leftover
                        // such as 0.2500000001 counts as 0.25 and no stray digits appear.
                        V2 = V2 * Math.pow(10, 5);

                        V2 = ((int) (Math.round(V2))) / Math.pow(10, 5);
                        // Result is only for the shown line "V2 • o2 = Result"; V2 itself is
                        // multiplied on the next line.
                        double Result = ((int) (Math.round(V2 * o2 * (Math.pow(10, 5))))) / Math.pow(10, 5);
                        txUmno.append(String.valueOf(V2) + " • " + String.valueOf(o2) + " = " + String.valueOf(Result) + "\n");
                        V2 = V2 * o2;

                        // V2 is non-negative here, so the int cast gives the floor, which is the
                        // next digit in base o2.
                        V3[f] = (int) V2;

                        txCelay.append(String.valueOf(V3[f]) + "\n");

                        V2 = V2 - V3[f];
                        setSymbol(V3[f]);

                        // otvet2 shows the digits gathered so far, with the newest one in
                        // parentheses.
                        otvet2 = otvet + " (" + Symbol + ")";
                        txOtvetDrob.append(otvet2 + "\n");

                        otvet = otvet + Symbol;
                        appendFractionDigit(V3[f]);
                    }
                }

                txCelay.append(ResultSmall);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    txOtvetDrob.append("(0." + drob + ")" + subscript(o2));
                } else {
                    txOtvetDrob.append("(0." + drob + ")");
                    String str2 = "<sub><small>" + o2 + "</small></sub>";
                    txOtvetDrob.append(Html.fromHtml(str2));
                }

                // The integer pass reuses otvet, otvet2 and Symbol, so they are cleared here.
                otvet = "";
                otvet2 = "";
                Symbol = "";

                // drobBuffer starts as a copy of drob and loses one trailing zero per pass. drob
                // is refreshed from it each time, so both the end check and the index refer to the
                // current text. drob has at most kolvo digits, so kolvo passes can remove every
                // trailing zero.
                drobBuffer = new StringBuffer(drob);

                // Удаление нулей в конце дробной части
                for (int f = 0; f < kolvo; f++) {
                    if (drob.length() > 0 && drob.charAt(drob.length() - 1) == '0') {
                        drobBuffer.deleteCharAt(drob.length() - 1);
                        drob = String.valueOf(drobBuffer);
                    } else {
                        drob = String.valueOf(drobBuffer);
                    }

                }

                // A fraction typed as zeros alone leaves no point, so "5.0" gives the whole number.
                drob = staraydrob.matches("0*") ? "" : "." + drob;

                // integerPart is the part before the point. For input like ".5" it is empty, len
                // becomes 0, and the error branch is taken.
                integerPart = String.valueOf(Buffer);
            } else {

                drob = "";
                drobnay = false;

                // Without a point, the whole unsigned input is the integer part.
                integerPart = Chislo;
            }


            {
                len = integerPart.length();//длина строки
                // The leftmost digit gets the highest power; "1A" in base 16 gives 1•16^1 +
                // 10•16^0 = 26.
                stepen = len - 1;


                ir = new int[len];

                ir1 = integerPart.toCharArray();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    txINFO.append("(" + integerPart + ")" + subscript(o1) + "=\n");
                } else {
                    txINFO.append("(" + integerPart + ")");
                    String str2 = "<sub><small>" + o1 + "</small></sub>";
                    txINFO.append(Html.fromHtml(str2));

                    txINFO.append("=\n");
                }

                for (int j = 0; j < len; j++) {
                    ir[j] = Character.getNumericValue(ir1[j]);
                    // Character.getNumericValue maps 0–9 to 0–9 and the letters A–Z in either case
                    // to 10–35, and any other character to -1, which is an error too.
                    if (o1 - 1 < ir[j] || ir[j] < 0) {
                        fg = true;
                    }
                    // The power is cast to long, so each term and the sum V are whole numbers.
                    V = V + ir[j] * (long) Math.pow(o1, stepen);
                    Plus = String.valueOf(ir[j] * (long) Math.pow(o1, stepen));

                    txINFO.append(String.valueOf(ir[j]) + "•" + String.valueOf(o1));
                    String str2 = "<sup><small>" + String.valueOf(stepen) + "</small></sup>";
                    txINFO.append(Html.fromHtml(str2));


                    txINFO.append(" = " + Plus + "\n");
                    if (j == len - 1) {
                        Plus2 = Plus2 + Plus;
                    } else {
                        Plus2 = Plus2 + Plus + " + ";
                    }
                    stepen--;
                }

                // ogromnoe is copied now because the division loop below divides V down to a
                // single digit.
                ogromnoe = V;
                txINFO.append(Plus2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    txINFO.append(" = " + String.valueOf(V) + subscript(10));
                    txINFO.append("\n" + ResultSmall + " (" + String.valueOf(V) + ")" + subscript(10));
                } else {
                    txINFO.append(" = " + String.valueOf(V));
                    txINFO.append("\n" + ResultSmall + " (" + String.valueOf(V) + ")");

                    String str2 = "<sub><small>10</small></sub>";
                    txINFO.append(Html.fromHtml(str2));
                }

                int Y;

                // Y = 1 when the value is no larger than the source base and the target base
                // exceeds the source, as with V = 5, o1 = 8, o2 = 16. Then the last line shows "V
                // : o2" with the digit as its remainder. Otherwise the last line shows "V•o2 : o2
                // = V".
                if (V <= o1 && o1 < o2) {
                    Y = 1;
                } else {
                    Y = 0;
                }

                // Repeated division: each remainder is the next digit from the least significant
                // end. Example, 26 to base 2: remainders 0, 1, 0, 1 and final quotient 1, so se
                // becomes "010 11", which reverses to "11 010". The loop stops once V is a single
                // digit in base o2; that digit is appended after the loop.
                while (V > o2 - 1) {

                    r = V % o2;

                    txDelenie.append(String.valueOf(V) + " : " + String.valueOf(o2) + "\n");

                    setSymbol((int) r);
                    txOstatok.append(String.valueOf(r) + "\n");

                    otvet2 = "(" + Symbol + ")" + otvet;
                    txOtvet.append(otvet2 + "\n");
                    otvet = Symbol + otvet;
                    appendDigit(r);

                    V = V / o2;
                    count++;

                    // A space goes into se after every third digit, which groups the reversed
                    // answer in threes from the right. Negative numbers get no spaces because the
                    // two's complement code below counts and flips single characters.
                    if (count == 3) {
                        if (!otricatelnoe) {
                            se = se + " ";
                        }
                        count = 0;
                    }
                }

                // V is now the leading digit of the result; it is 0 when the integer part is 0.
                setSymbol((int) V);

                otvet2 = "(" + Symbol + ")" + otvet;
                if (Y == 1) {
                    txDelenie.append(String.valueOf(V) + " : " + String.valueOf(o2));
                    txOstatok.append(String.valueOf(otvet2));
                } else {
                    txDelenie.append(String.valueOf(V * o2) + " : " + String.valueOf(o2) + " = " + String.valueOf(V));
                }

                txOstatok.append("\n" + ResultSmall);
                txOtvet.append(otvet2);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    txOtvet.append("\n(" + Symbol + otvet + ")" + subscript(o2) + "\n");
                } else {
                    txOtvet.append("\n(" + Symbol + otvet + ")");

                    String str2 = "<sub><small>" + o2 + "</small></sub>";
                    txOtvet.append(Html.fromHtml(str2));
                }


                // The leading digit is appended last, so it comes first after reversal.
                appendDigit(V);


                // For a target base other than 2, a negative result is its magnitude with a minus.
                // The minus is appended last, so it leads after reversal.
                if (otricatelnoe && o2 != 2) {
                    se = se + "-";
                    shag5.setVisibility(View.GONE);
                } else if (otricatelnoe && o2 == 2) {
                    shag5.setVisibility(View.VISIBLE);

                    // se holds the magnitude's bits least significant first, with no spaces.
                    int length = se.length();//длина строки
                    int lastBit = 7;
                    // Magnitudes of at most 7 binary digits (up to 127) use 8 bits, of at most 15
                    // (up to 32767) 16 bits, and larger ones 32 bits, so a sign bit is left free.
                    if (length <= 7) {
                        otrView.append(otr1 + "\n\n" + otr2 + "\n");
                    } else {
                        otrView.append(otr3 + "\n\n" + otr4 + "\n");
                        lastBit = length <= 15 ? 15 : 31;
                    }

                    // Дополнение нулями до 8, 16 или 32 разрядов
                    while (length <= lastBit) {
                        se = se + "0";
                        length++;
                    }

                    // Zeros appended to the least-significant-first string become leading zeros
                    // when reversed, so the shown direct code is 8, 16 or 32 bits wide. For -5,
                    // "101" becomes "10100000", which is shown as 00000101.
                    otrView.append(new StringBuilder(se).reverse() + "\n\n");

                    // Инвертирование разрядов
                    char[] bits = se.toCharArray();

                    // Flipping every bit gives the ones' complement; for -5, 00000101 becomes
                    // 11111010.
                    for (int k = 0; k < length; k++) {
                        if (bits[k] == '0') {
                            bits[k] = '1';
                        } else if (bits[k] == '1') {
                            bits[k] = '0';
                        }
                    }

                    se = String.valueOf(bits);

                    otrView.append(otr5 + "\n");
                    otrView.append(new StringBuilder(se).reverse() + "\n\n");
                    otrView.append(otr6 + "\n");
                    // se is reversed to read most significant first, so the first character takes
                    // the highest power in the sum below.
                    se = String.valueOf(new StringBuilder(se).reverse());

                    stepen = se.length() - 1;
                    int bitCount = lastBit + 1;
                    irotr = new int[bitCount];

                    irotrchar = se.toCharArray();

                    // Example for -5: the bits 11111010 sum to 250. Adding one below gives 251,
                    // whose binary form 11111011 is the 8-bit two's complement of 5.
                    for (int j = 0; j < bitCount; j++) {
                        irotr[j] = Character.getNumericValue(irotrchar[j]);


                        Votr = Votr + irotr[j] * (long) Math.pow(2, stepen);
                        stepen--;
                    }

                    // Прибавление единицы к обратному коду
                    Votr = Votr + 1;
                    long complement = Votr;
                    se = "";

                    // Converting back by repeated halving produces bits least significant first
                    // again. Both this display and the answer view reverse se.
                    while (Votr > 1) {
                        r = Votr % 2;

                        appendDigit(r);


                        Votr = Votr / 2;
                    }


                    appendDigit(Votr);


                    // Only a magnitude of zero reaches 256: its eight zero bits flip to 255, and
                    // adding one gives 256. In that case the answer is shown as 0 rather than as a
                    // ninth bit.
                    if (complement == 256) {
                        se = "0";
                    }
                    // Votr is an instance field summed with +=, so it is cleared for any later
                    // pass.
                    Votr = 0;


                    otrView.append(new StringBuilder(se).reverse());

                } else {
                    shag5.setVisibility(View.GONE);
                }


                // The answer is shown only when every digit was valid and the integer part was not
                // empty; otherwise the Error text replaces it.
                if (!fg && len > 0) {
                    lnError.setVisibility(View.VISIBLE);

                    // The step panel for one direction of conversion is hidden when the base on
                    // that side is 10.
                    if (o1 == 10) {
                        shag1.setVisibility(View.GONE);
                    } else {
                        shag1.setVisibility(View.VISIBLE);
                    }

                    if (o2 == 10) {
                        shag2.setVisibility(View.GONE);
                    } else {
                        shag2.setVisibility(View.VISIBLE);
                    }

                    // When the bases match, all step panels are hidden and the typed fraction
                    // digits are put back into drob, because the computed ones were rounded to
                    // kolvo places. The integer digits in se come from an exact long conversion.
                    if (o2 == o1) {
                        if (drobnay) {
                            drob = "." + staraydrob;
                        }
                        shag1.setVisibility(View.GONE);
                        shag2.setVisibility(View.GONE);
                        shag3.setVisibility(View.GONE);
                        shag4.setVisibility(View.GONE);
                    }

                    if (!drobnay) {

                        tx6.setText(Shag1 + String.valueOf(o1) + oi + sistemu10);
                        tx7.setText(Shag2 + String.valueOf(o2) + ou);

                        shag3.setVisibility(View.GONE);
                        shag4.setVisibility(View.GONE);
                    } else {
                        // For a fractional input, shag3 is hidden only when o2 is 10 and shag4
                        // only when o1 is 10. Both are hidden when the bases are equal, including
                        // when both are 10.
                        if (o2 == 10) {
                            shag4.setVisibility(View.GONE);
                            shag3.setVisibility(View.VISIBLE);
                        } else {
                            if (o1 == 10) {
                                shag3.setVisibility(View.GONE);
                                shag4.setVisibility(View.VISIBLE);
                            } else {
                                shag4.setVisibility(View.VISIBLE);
                                shag3.setVisibility(View.VISIBLE);
                            }
                        }
                        if (o2 == o1) {
                            shag4.setVisibility(View.GONE);
                            shag3.setVisibility(View.GONE);
                        }

                        tx7.setText(Shag2Drob + String.valueOf(o2) + ou);
                        tx6.setText(Shag1Drob + String.valueOf(o1) + oi + sistemu10);

                        tx16.setText(Shag4 + String.valueOf(o2) + ou);
                    }

                    //-----------------------------ВЫВОД ОТВЕТА----------------------
                    if (ogromnoe > 2000000000) {
                        lnError.setVisibility(View.INVISIBLE);

                        tx1.setText(ErrorToLarge);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {


                            // lnError is shown alongside a valid answer and hidden or made
                            // invisible when an error text takes its place.
                            if (nepokaz == 1) {
                                lnError.setVisibility(View.GONE);
                            } else {
                                lnError.setVisibility(View.VISIBLE);
                            }
                            // A lone "." means every fraction digit came out zero at this
                            // precision and got stripped. The tochnost text is shown instead.
                            if (drob.equals(".")) {
                                lnError.setVisibility(View.INVISIBLE);

                                tx1.setText(tochnost);
                            } else {
                                // se is reversed to read most significant first, then the fraction
                                // with its point and the subscript base follow. "11 010" with drob
                                // ".11" and o2 = 2 gives 11 010.11 followed by a subscript 2.
                                tx1.setText(new StringBuilder(se).reverse().toString() + drob + subscript(o2));
                            }
                        } else {
                            if (nepokaz == 1) {
                                lnError.setVisibility(View.GONE);
                            } else {
                                lnError.setVisibility(View.VISIBLE);
                            }
                            // On this path a lone "." is not checked, so it is shown as it is
                            // after the integer digits.
                            tx1.setText(new StringBuilder(se).reverse().toString() + drob);

                            String str2 = "<sub><small>" + o2 + "</small></sub>";
                            tx1.append(Html.fromHtml(str2));

                        }
                    }
                    //----------------------------КОНЕЦ ВЫВОДА ОТВЕТА----------------------
                    drob = "";
                } else {
                    lnError.setVisibility(View.INVISIBLE);

                    tx1.setText(Error);
                }

                // se and count are static, so they are cleared here for the next call; the next
                // instance would otherwise start with this run's digits.
                fg = false;
                se = "";
                count = 0;
            }


            shit1 = o2;
            shit2 = o1;

        } catch (NumberFormatException e) {
            // A NumberFormatException raised inside the block replaces the answer with a plain
            // "Error" text.
            tx1.setText("Error");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the toolbar holds only the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; tapping it closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
