/*
 * Reads two numbers typed in the bases chosen by the first two spinners, applies the selected
 * operator in decimal, and shows the result in the base chosen by the third spinner, with up to
 * six digits after the point. calculate does the work: it splits each field at the point, turns
 * the integer part into a long and the fraction into a double, and combines them as a double. It
 * then converts the integer part by repeated division, with digits going through appendDigit into
 * the static se, and the fraction by repeated multiplication, with digits going through
 * appendFractionDigit into the static drob. Any spinner change, the answer button, or an operator
 * button pressed while both fields have text runs calculate. Spinner positions and field text are
 * saved to shared preferences on pause, restored on resume, and on destroy either kept or cleared
 * depending on MainActivity.save.
 */
package ru.jalbetor.ss;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Acts as its own click listener for the four operator buttons only; the answer button, the pro
 * button and the spinners each get an anonymous listener in onCreate.
 */
public class MathActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * V holds the first operand's integer part in decimal and V11 the second operand's; r holds
     * the current remainder while the result's integer part is converted.
     */
    long r, V,V11;                             //промежуточная переменная и переменная где числ переводится в ДВ .
    NumberPicker np1, np2;                                             //NumberPickears
    LinearLayout ln, lnError, shag1, shag2;                               //пустые лайоты
    RelativeLayout rl;                       //лайоты, в которых layout
    Spinner spinner1, spinner2, spinner3;                               //спинеры - ввыбор кс;
    EditText pervoe, vtoroe;                          //текст эдиттекст
    String Error, ErrorToo, Podskazka;
    String tochnost, otziv3, otziv4, otziv5, otziv6, sdas = "", sdas2 = "";                         //текст

    Button btReshenie, btOtvet, btPlus, btMinus, btUmno, btDel;

    boolean noterror = false;
    TextView txOtvet;
    ActionBar actionBar;

    /**
     * V2 and V22 are the fractional parts of the first and second operands as decimal doubles;
     * DrobOTVET starts as the fractional part of the result and is consumed one digit at a time
     * during conversion.
     */
    double DrobOTVET,V2,V22;                          //то что только в справой части . .
    /**
     * OTVET2 is the truncated integer part of the result's magnitude and is divided down to zero
     * during conversion; kolvo is the number of fractional digits produced; o1, o2 and o3 are the
     * bases of the first operand, the second operand and the result.
     */
    int OTVET2, stepen, tochka, len, lenthtochka,
            chetchik = 0,
            kolvo,                    //количество цифр после запятой
            o1, o2, o3,               //о1 систем.1  о2 систем.2  о3 систем,3
            color;                                                      //цвет
    static int shit1, shit2;
    /**
     * Receives one target-base digit of the fraction per element, so its length kolvo caps the
     * digits shown after the point.
     */
    int[] V3;                            //динам массив  ,на эл-ах которого будет число
    /**
     * Numeric values of the characters of whichever operand segment is being parsed; reallocated
     * for each of the four segments, so it only holds the last one afterwards.
     */
    int[] ir;                            //создадим массив для хранения цифр числа

    /**
     * Compared by reference in calculate against "+", "-" and "*"; any other value falls through
     * to division.
     */
    String operation = "+";                    //код  операции операция.(,/)
    static String staroe;
    double OTVET;
    /**
     * These statics are shared with appendDigit, appendFractionDigit, setSymbol and subscript. se
     * collects the integer digits in reverse order and drob the digits after the point.
     */
    static String S, integerPart, se, drob, qw, spw, Symbol, Plus, Plus2;

    char[] ir1;                          //создадим массив для хранения числа_ для работы со строкой
    /**
     * minus keeps the result's sign because conversion works on the magnitude. fg1 and fg2 are set
     * when a character of the first or second operand is not a valid digit in its base, and are
     * cleared only on the branch that shows Error.
     */
    boolean minus, firstclick, fg1 = false, fg2 = false;             // провека на минусовое значение, на первый щелчек, на некорретность данных.

    Animation animat;
    private AdView mAdView;
    private SharedPreferences mSettingsMath;
    public static final String APP_PREFERENCES2 = "mysettings2";//сохранение сосмтояний
    /**
     * Keys ending in SS store spinner item ids as longs and keys ending in CH store field text;
     * TRETYACH is only ever written as "" when state is cleared in onDestroy.
     */
    public static final String PERVAYCH = "co4";
    public static final String PERVAYSS = "co";
    public static final String VTORAYCH = "co5";
    public static final String VTORAYSS = "co2";
    public static final String TRETYACH = "co6";
    public static final String TRETYASS = "co3";
    static String otvet, otvet2;
    /**
     * Incremented once per division step of the integer conversion and never reset in this class,
     * so it accumulates across calls.
     */
    static int count;
    String appKey;
    /**
     * Copy of the integer part taken before conversion divides OTVET2 down, so the 2,000,000,000
     * limit check still sees the full value.
     */
    long ogromnoe;
    float l;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar color setter exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Opened before any lifecycle callback that reads or writes it; onResume, onPause and
        // onDestroy all depend on this field being set.
        mSettingsMath = getSharedPreferences(APP_PREFERENCES2, Context.MODE_PRIVATE);

        color = 1;


        // setTheme is applied before setContentView so the inflated layout picks up the theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTheme(R.style.Red);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_main2);//цепляемся к макету

        // Initializes the ads SDK, then requests a banner for the adView from the layout; this
        // must follow setContentView because findViewById needs the inflated layout.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Error is the text shown in place of an answer whenever calculate rejects the input or
        // the result.
        Error = getString(R.string.Error2);
        otziv3 = getString(R.string.otziv3);
        otziv4 = getString(R.string.otziv4);
        otziv5 = getString(R.string.otziv5);
        otziv6 = getString(R.string.otziv6);
        Podskazka = getString(R.string.podskazka);


        spinner1 = (Spinner) findViewById(R.id.spinner);//работа с спинером заполнение
        // All three spinners share one adapter built from one array resource. calculate parses the
        // selected item's text with Integer.parseInt, so every entry must be a plain decimal base;
        // entries from 2 to 36 are the ones the digit and subscript mappings cover.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.animals, R.layout.spinner_item_math); //все данные прочитаны из ARRAY
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);//выбрасывающий список
        spinner1.setAdapter(adapter);
        spinner2 = (Spinner) findViewById(R.id.spinner2);//работа с спинером заполнение
        spinner2.setAdapter(adapter);
        spinner3 = (Spinner) findViewById(R.id.spinner3);//работа с спинером заполнение
        spinner3.setAdapter(adapter);
        // The toolbar becomes the action bar; the up arrow enabled here is handled in
        // onOptionsItemSelected by finishing the activity.
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(myToolbar);
        myToolbar.setBackgroundColor(getResources().getColor(R.color.colorButtonNormal));
        myToolbar.setTitle("Math");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        pervoe = (EditText) findViewById(R.id.editText2);
        vtoroe = (EditText) findViewById(R.id.editText3);
        btOtvet = (Button) findViewById(R.id.button10);
        btReshenie = (Button) findViewById(R.id.button12);
        btPlus = (Button) findViewById(R.id.button9);
        btMinus = (Button) findViewById(R.id.button11);
        btUmno = (Button) findViewById(R.id.button13);
        btDel = (Button) findViewById(R.id.button14);
        txOtvet = (TextView) findViewById(R.id.textViewOtvet);

        // The four operator buttons share onClick(View) of this activity, which tells them apart
        // by view id.
        btPlus.setOnClickListener(this);
        btUmno.setOnClickListener(this);
        btMinus.setOnClickListener(this);
        btDel.setOnClickListener(this);
        animat = AnimationUtils.loadAnimation(this,
                R.anim.animationtext);

        // Starts with addition selected: the chosen button gets the filled background and white
        // text, the others the white background and normal color, matching what onClick does for
        // "+".
        operation = "+";

        btPlus.setBackgroundResource(R.drawable.ripple_effect);
        btMinus.setBackgroundResource(R.drawable.ripple_effect_white);
        btUmno.setBackgroundResource(R.drawable.ripple_effect_white);
        btDel.setBackgroundResource(R.drawable.ripple_effect_white);
        btPlus.setTextColor(Color.WHITE);
        btMinus.setTextColor(getResources().getColor(R.color.colorButtonNormal));
        btUmno.setTextColor(getResources().getColor(R.color.colorButtonNormal));
        btDel.setTextColor(getResources().getColor(R.color.colorButtonNormal));

        btOtvet.setBackgroundResource(R.drawable.ripple_effect);

        // Unlike the operator buttons, the answer button calls calculate directly, even when one
        // or both fields are empty.
        btOtvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });
        btReshenie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent2 =
                        new Intent(MathActivity.this, Buy_Pro.class);
                startActivity(intent2);
            }
        });

        // Every selection reported by the spinner recalculates, so changing any of the three bases
        // updates the answer without pressing the answer button.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each case stores the operator, highlights only its own button, then recalculates through
        // clickOperation, which skips the calculation while either field is empty.
        switch (v.getId()) {
            case R.id.button9:
                operation = "+";
                btPlus.setBackgroundResource(R.drawable.ripple_effect);
                btMinus.setBackgroundResource(R.drawable.ripple_effect_white);
                btUmno.setBackgroundResource(R.drawable.ripple_effect_white);
                btDel.setBackgroundResource(R.drawable.ripple_effect_white);
                btPlus.setTextColor(Color.WHITE);
                btMinus.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                btUmno.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                btDel.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                clickOperation();
                break;
            case R.id.button11:
                operation = "-";
                btMinus.setBackgroundResource(R.drawable.ripple_effect);
                btPlus.setBackgroundResource(R.drawable.ripple_effect_white);
                btUmno.setBackgroundResource(R.drawable.ripple_effect_white);
                btDel.setBackgroundResource(R.drawable.ripple_effect_white);
                btMinus.setTextColor(Color.WHITE);
                btPlus.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                btUmno.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                btDel.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                clickOperation();
                break;
            case R.id.button13:
                operation = "*";

                btUmno.setBackgroundResource(R.drawable.ripple_effect);
                btMinus.setBackgroundResource(R.drawable.ripple_effect_white);
                btPlus.setBackgroundResource(R.drawable.ripple_effect_white);
                btDel.setBackgroundResource(R.drawable.ripple_effect_white);
                btUmno.setTextColor(Color.WHITE);
                btMinus.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                btPlus.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                btDel.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                clickOperation();
                break;


            case R.id.button14:
                operation = "/";
                btDel.setBackgroundResource(R.drawable.ripple_effect);
                btPlus.setBackgroundResource(R.drawable.ripple_effect_white);
                btMinus.setBackgroundResource(R.drawable.ripple_effect_white);
                btUmno.setBackgroundResource(R.drawable.ripple_effect_white);
                btDel.setTextColor(Color.WHITE);
                btMinus.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                btUmno.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                btPlus.setTextColor(getResources().getColor(R.color.colorButtonNormal));
                clickOperation();
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, Setting.class);
            startActivity(intent);

            return true;
        }
        // This branch does not return true; after opening the rating page it continues to the
        // remaining checks and returns the superclass result.
        if (id == R.id.action_otzvi) {
            onClickRateThisApp();
        }
        if (id == R.id.action_pro) {
            Intent intent2 = new Intent(this, Buy_Pro.class);
            startActivity(intent2);
            return true;
        }
        if (id == R.id.action_napisat) {
            WritetoDeveloper();
            return true;
        }
        // android.R.id.home is the toolbar's up arrow; finishing returns to whatever activity is
        // below this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends one digit to se: 0 to 9 as their decimal text and 10 to 35 as the letters A to Z, so
     * 11 adds "B". A value above 35 adds nothing. Callers must clear se before a conversion
     * because this only appends.
     */
    public static void appendDigit(long v) {
        if (v > 9) {

            switch ((int) v) {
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
            }
        } else {
            // Only reached for values up to 9, so String.valueOf gives exactly one character here
            // for the non-negative remainders calculate passes.
            se = se + String.valueOf(v);
        }
    }

    /**
     * Same mapping as appendDigit, but appends to drob, the digits after the point.
     */
    public static void appendFractionDigit(long w) {
        if (w > 9) {

            switch ((int) w) {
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
            }
        } else {
            drob = drob + String.valueOf(w);
        }
    }

    /**
     * Same mapping as appendDigit, but stores the single character in Symbol instead of appending.
     */
    public static void setSymbol(int k) {
        if (k > 9) {

            switch (k) {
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
            }
        } else {
            Symbol = String.valueOf(k);
        }
    }

    /**
     * Returns the subscript form of a base from 2 to 36, such as "₁₆" for 16. The result is kept
     * in the static spw, so for any other argument the method returns whatever spw held before, or
     * null if it was never set.
     */
    public static String subscript(int p) {

        switch (p) {
            case 2:
                spw = "₂";
                break;
            case 3:
                spw = "₃";
                break;
            case 4:
                spw = "₄";
                break;
            case 5:
                spw = "₅";
                break;
            case 6:
                spw = "₆";
                break;
            case 7:
                spw = "₇";
                break;
            case 8:
                spw = "₈";
                break;
            case 9:
                spw = "₉";
                break;
            case 10:
                spw = "₁₀";
                break;
            case 11:
                spw = "₁₁";
                break;
            case 12:
                spw = "₁₂";
                break;
            case 13:
                spw = "₁₃";
                break;
            case 14:
                spw = "₁₄";
                break;
            case 15:
                spw = "₁₅";
                break;
            case 16:
                spw = "₁₆";
                break;
            case 17:
                spw = "₁₇";
                break;
            case 18:
                spw = "₁₈";
                break;
            case 19:
                spw = "₁₉";
                break;
            case 20:
                spw = "₂₀";
                break;
            case 21:
                spw = "₂₁";
                break;
            case 22:
                spw = "₂₂";
                break;
            case 23:
                spw = "₂₃";
                break;
            case 24:
                spw = "₂₄";
                break;
            case 25:
                spw = "₂₅";
                break;
            case 26:
                spw = "₂₆";
                break;
            case 27:
                spw = "₂₇";
                break;
            case 28:
                spw = "₂₈";
                break;
            case 29:
                spw = "₂₉";
                break;
            case 30:
                spw = "₃₀";
                break;
            case 31:
                spw = "₃₁";
                break;
            case 32:
                spw = "₃₂";
                break;
            case 33:
                spw = "₃₃";
                break;
            case 34:
                spw = "₃₄";
                break;
            case 35:
                spw = "₃₅";
                break;
            case 36:
                spw = "₃₆";
                break;
        }
        return spw;
    }

    public void calculate() {
        // The answer text animates only when MainActivity.anim is 1.
        if (MainActivity.anim == 1) {

            txOtvet.startAnimation(animat);
        }
        // Hides the soft keyboard using the window token of the view that currently has focus.
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);// автоопускание клавиатуры  после ввода
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.
                HIDE_NOT_ALWAYS);

        // These fields persist between calls, so every accumulator is zeroed first; without this,
        // sums from the previous calculation would be added into the new one.
        V11 = 0; //обнуляем переменные переводим в дес систему
        DrobOTVET = 0.0; //обнуляем переменные дробная часть ответа
        se = "";
        V22 = 0.0;
        V = 0;
        V2 = 0.0;
        OTVET = 0;
        // kolvo sets both how many fractional digits are produced and how many decimal places each
        // remainder is rounded to.
        kolvo = 6; //6 цифр после запятой
        V3 = new int[kolvo];
        drob = ""; //в ответе нет стринга после запятой
        // Bases come from the spinner item text: o1 for the first field, o2 for the second, o3 for
        // the answer.
        o1 = Integer.parseInt(spinner1.getSelectedItem().toString()); //присваиваем данные спинер в ОТ
        o2 = Integer.parseInt(spinner2.getSelectedItem().toString()); //присваиваем данные спинер в ОТ
        o3 = Integer.parseInt(spinner3.getSelectedItem().toString()); //присваиваем данные спинер в ОТ
        // Splits at the first "." only: qt keeps the text before it and st the text after it; a
        // second point stays in st, where it parses to -1 and sets fg1.
        if (pervoe.getText().toString().contains(".")) { //если есть точка.
            S = pervoe.getText().toString();
            lenthtochka = S.length(); // длина всей строки
            tochka = S.indexOf("."); // точка
            StringBuffer qt = new StringBuffer(S); //ок с точкой
            qt.delete(tochka, lenthtochka); //удаляем позицию точки, чтобы получить целое число
            StringBuffer st = new StringBuffer(S); //ок с точкой
            st.delete(0, tochka + 1); //удаляем позицию точки, чтобы получить дробное число
            S = String.valueOf(st);
            len = S.length(); // длина тчетотого значения
            stepen = -1; //начинаем с -1.
            ir = new int[len]; //для каждой цифры массив
            ir1 = S.toCharArray();      //превратили строку в массив
            drob = "";
            // Fractional digits carry weights o1^-1, o1^-2 and so on. Example ".11" in base 2: 1 *
            // 0.5 + 1 * 0.25 = 0.75 in V2.
            for (int l1 = 0; l1 < len; l1++) {
                ir[l1] = Character.getNumericValue(ir1[l1]);
                // An invalid digit only raises fg1; accumulation continues and the result is
                // replaced by Error at the end.
                if ((o1 - 1) < ir[l1] || ir[l1] < 0) {       //проверяем на следующее условие
                    fg1 = true;
                }
                V2 += ir[l1] * Math.pow(o1, stepen);
                stepen--; // в обратку
            }
            // integerPart is empty when the input starts with the point, which gives a zero
            // integer part.
            integerPart = String.valueOf(qt);
        } else {
            drob = "";
            integerPart = pervoe.getText().toString(); //берем то что написали создаваемое
        }
        // From here on integerPart holds only the integer part text. For input without a "." it is
        // the whole field.
        len = integerPart.length(); // длина тчетотого значения
        // The leftmost digit gets weight o1^(len-1). Example "1A" in base 16: 1 * 16 + 10 * 1 = 26
        // in V.
        stepen = len - 1;
        ir = new int[len]; //для каждой цифры массив
        ir1 = integerPart.toCharArray();      //превратили строку в массив
        for (int k = 0; k < len; k++) {
            // Character.getNumericValue maps '0'-'9' to 0-9 and Latin letters of either case to
            // 10-35, so "a" and "A" are the same digit. Any digit not below the base, or any other
            // character (-1, such as a second "."), sets fg1.
            ir[k] = Character.getNumericValue(ir1[k]);
            if ((o1 - 1) < ir[k] || ir[k] < 0) {    // если встречаются цифры большие чем задано.
                fg1 = true; //является неккоректным
            }
            // Each Math.pow term is cast to long before multiplying, so the integer part is summed
            // in long arithmetic.
            V += ir[k] * (long) Math.pow(o1, stepen);
            stepen--; // в обратку
        }

        //1 часть посчитали. Остальное аналогично, только для второго операнда;
        if (vtoroe.getText().toString().contains(".")) {
            S = vtoroe.getText().toString();
            lenthtochka = S.length();
            tochka = S.indexOf(".");
            StringBuffer qt = new StringBuffer(S);
            qt.delete(tochka, lenthtochka);
            StringBuffer st = new StringBuffer(S);
            st.delete(0, tochka + 1);
            S = String.valueOf(st);
            len = S.length();
            stepen = -1; //начинаем с -1.
            ir = new int[len];
            ir1 = S.toCharArray();      //превратили строку в массив
            drob = "";
            for (int l11 = 0; l11 < len; l11++) {
                ir[l11] = Character.getNumericValue(ir1[l11]);
                if ((o2 - 1) < ir[l11] || ir[l11] < 0) {    // если встречаются цифры большие чем задано.
                    fg2 = true; //является неккоректным
                }
                V22 += ir[l11] * Math.pow(o2, stepen);
                stepen--; // в обратку
            }
            integerPart = String.valueOf(qt);
        } else {
            drob = "";
            integerPart = vtoroe.getText().toString(); //берем то что написали создаваемое
        }
        len = integerPart.length(); // длина тчетотого значения
        stepen = len - 1;
        ir = new int[len]; //для каждой цифры массив
        ir1 = integerPart.toCharArray();      //превратили строку в массив
        for (int k = 0; k < len; k++) {
            ir[k] = Character.getNumericValue(ir1[k]);
            if ((o2 - 1) < ir[k] || ir[k] < 0) {    // если встречаются цифры большие чем задано.
                fg2 = true; //является неккоректным
            }
            V11 += ir[k] * (long) Math.pow(o2, stepen);
            stepen--; // в обратку
        }
        //проверка на условие операции
        if (operation == "+") {
            // Integer and fractional parts of each operand are added before combining. Division
            // happens in double because V2 is a double, so a zero divisor gives Infinity instead
            // of an exception, which the int cast below clamps to Integer.MAX_VALUE and the limit
            // check turns into Error.
            OTVET = V + V2 + (V11 + V22);
        } else {
            if (operation == "-") {
                OTVET = V + V2 - (V11 + V22);
            } else {
                if (operation == "*") {
                    OTVET = (V + V2) * (V11 + V22);
                } else {
                    OTVET = (V + V2) / (V11 + V22);
                }
            }
        }
        // Conversion below works on the magnitude only; minus restores the sign when the text is
        // built.
        if (OTVET < 0) {
            minus = true;
            OTVET = OTVET * (-1);
        } else {
            minus = false;
        }

        // The cast truncates toward zero, and doubles beyond int range clamp to Integer.MAX_VALUE,
        // which is above the 2,000,000,000 limit checked later.
        OTVET2 = (int) OTVET; //приведение double к int
        DrobOTVET = OTVET - OTVET2; //дроб часть переведенного числа

        // A fraction of 0.000001 or less is treated as zero: drob stays "" and no point is shown.
        if (DrobOTVET > 0.000001) {                  //иначе не переводим так
            for (int kl = 0; kl < V3.length; kl++) {                          //переводим ДРОБЬ

                // Rounds the remaining fraction to six decimal places before multiplying by the
                // base, so double noise does not turn into spurious digits. Example 0.75 to base
                // 2: 0.75 * 2 = 1.5 gives digit 1 and leaves 0.5; 0.5 * 2 = 1.0 gives 1 and leaves
                // 0; the remaining four steps give 0, so drob is "110000".
                DrobOTVET = DrobOTVET * (Math.pow(10, kolvo));
                DrobOTVET = (int) Math.round(DrobOTVET) / (Math.pow(10, kolvo));
                DrobOTVET = DrobOTVET * o3;


                // Truncation takes the whole part of the product as the next digit, and the
                // subtraction leaves the fraction for the next step.
                V3[kl] = (int) DrobOTVET;
                DrobOTVET = DrobOTVET - V3[kl]; //новая дроь
                appendFractionDigit(V3[kl]);                    //вызываем функцию перемены символа
            }

            // Removes trailing zeros, checking once per produced digit; bt and drob are kept equal
            // so the index into drob is also valid for bt. Example "110000" loses four zeros and
            // becomes "11".
            StringBuffer bt = new StringBuffer(drob);
            for (int kl = 0; kl < V3.length; kl++) {
                char c12;
                c12 = drob.charAt(drob.length() - 1);
                if (c12 == '0') {
                    bt.deleteCharAt(drob.length() - 1);
                    drob = String.valueOf(bt);
                } else {
                    drob = String.valueOf(bt);
                }
            }
            // The point is added only on this branch, so a whole-number result is shown with no
            // point at all.
            drob = ("." + drob);
        }
        ogromnoe = OTVET2;
        // Converts the integer part by repeated division. Remainders come out least significant
        // first and are appended to se, which is reversed when shown. Example, 26 to base 16: 26 %
        // 16 = 10 gives "A", and 26 / 16 = 1 ends the loop. appendDigit(1) adds "1", so se is "A1"
        // and displays as "1A".
        while (OTVET2 > o3 - 1) {              //переводим целое.
            r = OTVET2 % o3;
            appendDigit(r);
            OTVET2 = OTVET2 / o3;
            count++;
        }
        // The last quotient is already below o3, so it is the most significant digit and is
        // appended last.
        appendDigit(OTVET2);

        // len now holds the length of the second field's integer part, so an empty second integer
        // part also shows Error, as do invalid digits in either field and an integer part of
        // 2,000,000,000 or more. The flags are reset here so the next call starts clean.
        if (fg1 || len <= 0 || fg2 || ogromnoe >= 2000000000) {
            txOtvet.setText(Error);
            fg1 = false;
            fg2 = false;
        } else {
            // Counts shown answers in a cycle 1, 2, then -1, 0, 1, 2, -1 and so on.
            chetchik++;
            if (chetchik == 3) {
                chetchik = -1;
            }
            if (minus) {
                // se was built least significant digit first, so it is reversed before display,
                // then the fraction text (with its point, or empty) is appended.
                txOtvet.setText("-" + new StringBuilder(se).reverse().toString() + drob);
            } else {
                txOtvet.setText(new StringBuilder(se).reverse().toString() + drob);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // With an ArrayAdapter the selected item id equals the position, so onResume can pass
        // these values straight to setSelection.
        SharedPreferences.Editor editor = mSettingsMath.edit();
        editor.putLong(PERVAYSS, spinner1.getSelectedItemId());
        editor.putLong(VTORAYSS, spinner2.getSelectedItemId());
        editor.putLong(TRETYASS, spinner3.getSelectedItemId());
        editor.putString(PERVAYCH, pervoe.getText().toString());
        editor.putString(VTORAYCH, vtoroe.getText().toString());
        editor.apply();

    }

    @Override
    protected void onResume() {

        super.onResume();
        // Spinner and field keys are checked separately; with no saved state the first entry of
        // each spinner is selected and both fields are emptied.
        if (mSettingsMath.contains(PERVAYSS)) {
            spinner1.setSelection((int) mSettingsMath.getLong(PERVAYSS, 0));
            spinner2.setSelection((int) mSettingsMath.getLong(VTORAYSS, 0));
            spinner3.setSelection((int) mSettingsMath.getLong(TRETYASS, 0));
        } else {
            spinner1.setSelection(0);
            spinner2.setSelection(0);
            spinner3.setSelection(0);
        }
        if (mSettingsMath.contains(PERVAYCH)) {
            pervoe.setText(mSettingsMath.getString(PERVAYCH, null));
            vtoroe.setText(mSettingsMath.getString(VTORAYCH, null));
        } else {
            pervoe.setText("");
            vtoroe.setText("");
        }

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        SharedPreferences.Editor editor = mSettingsMath.edit();
        // onDestroy runs after onPause, so this overwrites what onPause saved: with
        // MainActivity.save equal to 0 the next opening starts from the first entries and empty
        // fields, otherwise the current state is stored again.
        if (MainActivity.save == 0) {
            editor.putLong(PERVAYSS, 0);
            editor.putLong(VTORAYSS, 0);
            editor.putLong(TRETYASS, 0);
            editor.putString(PERVAYCH, "");
            editor.putString(VTORAYCH, "");
            editor.putString(TRETYACH, "");
        } else {
            editor.putLong(PERVAYSS, spinner1.getSelectedItemId());
            editor.putLong(VTORAYSS, spinner2.getSelectedItemId());
            editor.putLong(TRETYASS, spinner3.getSelectedItemId());
            editor.putString(PERVAYCH, pervoe.getText().toString());
            editor.putString(VTORAYCH, vtoroe.getText().toString());
        }
        editor.apply();

    }

    /**
     * Starts the intent and reports false only when no installed activity can handle it.
     */
    private boolean isActivityStarted(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Tries the store app's market URI first, then the store's web page, and shows a toast only
     * when neither can be opened.
     */
    public void onClickRateThisApp() {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=ru.jalbetor.ss"));
        boolean marketFound = isActivityStarted(rateIntent);
        if (!marketFound) {
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=ru.jalbetor.ss"));
            marketFound = isActivityStarted(rateIntent);
            if (!marketFound) {
                Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void WritetoDeveloper() {

        // Opens the contact page in whatever app handles the URI; on failure it tries the same URI
        // once more and shows a short "error" toast if that also fails.
        Intent Writeintent = new Intent(Intent.ACTION_VIEW);
        Writeintent.setData(Uri.parse("https://contact.example/developer"));
        boolean marketFound = isActivityStarted(Writeintent);
        if (!marketFound) {
            Writeintent.setData(Uri.parse("https://contact.example/developer"));
            marketFound = isActivityStarted(Writeintent);
            if (!marketFound) {
                Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * calculate() runs only when both fields are non-empty. Changing the operator while a field is
     * empty leaves the previous answer shown.
     */
    public void clickOperation() {
        // Only an exactly empty string counts as empty, so a field holding only spaces still
        // triggers the calculation.
        String pervoeText = pervoe.getText().toString(), vtoroeText = vtoroe.getText().toString();

        if (!pervoeText.equals("") && !vtoroeText.equals("")) {
            calculate();
        }
    }


}
