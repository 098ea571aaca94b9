package ru.jalbetor.ss;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The launcher: converts the number in the field from the "from" base to the "to" base, and
 * hands the number, its answer and both bases on to Reshenie and FastConvertation. It also reads
 * the settings that Setting saves, for the screens that read its statics.
 */
public class MainActivity extends AppCompatActivity {
    public static SharedPreferences mSettings;
    static int save, anim, znakovposlezapytoy;

    Spinner spinner1, spinner2;
    EditText chislo;
    TextView txOtvet;
    Button btFast;
    String Error, Podskazka;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTheme must run before setContentView so that the inflated layout picks up the theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTheme(R.style.Red);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_main);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        myToolbar.setBackgroundColor(getResources().getColor(R.color.colorButtonNormal));

        Error = getString(R.string.Error2);
        Podskazka = getString(R.string.podskazka);

        chislo = (EditText) findViewById(R.id.editText);
        txOtvet = (TextView) findViewById(R.id.textViewOtvet);
        btFast = (Button) findViewById(R.id.buttonFast);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.animals, R.layout.spinner_item_math);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner1 = (Spinner) findViewById(R.id.spinner);
        spinner1.setAdapter(adapter);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner2.setAdapter(adapter);
        AdapterView.OnItemSelectedListener perevod = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        spinner1.setOnItemSelectedListener(perevod);
        spinner2.setOnItemSelectedListener(perevod);

        findViewById(R.id.buttonOtvet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate();
            }
        });
        findViewById(R.id.buttonReshenie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(withNumber(Reshenie.class));
            }
        });
        btFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(withNumber(FastConvertation.class));
            }
        });
        findViewById(R.id.buttonMath).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MathActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same file that Setting writes. Before Setting has saved anything these are the
        // defaults it shows at first.
        mSettings = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        save = mSettings.getInt("counter7", 1);
        anim = mSettings.getInt("counter6", 1);
        znakovposlezapytoy = mSettings.getInt("counter4", 9);
        Reshenie.nepokaz = mSettings.getInt("counter5", 0);
    }

    /**
     * The answer is computed again first, so the screen gets the answer to the field as it is now.
     */
    private Intent withNumber(Class<?> screen) {
        calculate();
        Intent intent = new Intent(this, screen);
        intent.putExtra("chislo", chislo.getText().toString());
        intent.putExtra("otvet", txOtvet.getText().toString());
        intent.putExtra("stepen1", spinner1.getSelectedItem().toString());
        intent.putExtra("stepen2", spinner2.getSelectedItem().toString());
        return intent;
    }

    /**
     * Converts the field from base o1 to base o2 into txOtvet, the way MathActivity.calculate()
     * converts one operand, and shows the fast conversion only between two of 2, 8 and 16.
     */
    public void calculate() {
        int o1 = Integer.parseInt(spinner1.getSelectedItem().toString());
        int o2 = Integer.parseInt(spinner2.getSelectedItem().toString());
        boolean fast = o1 != o2 && (o1 == 2 || o1 == 8 || o1 == 16) && (o2 == 2 || o2 == 8 || o2 == 16);
        btFast.setVisibility(fast ? View.VISIBLE : View.GONE);

        String S = chislo.getText().toString();
        if (S.equals("")) {
            txOtvet.setText(Podskazka);
            return;
        }
        boolean minus = S.startsWith("-");
        if (minus) S = S.substring(1);
        int tochka = S.indexOf(".");
        String integerPart = tochka < 0 ? S : S.substring(0, tochka);
        String st = tochka < 0 ? "" : S.substring(tochka + 1);

        boolean fg = false;
        long V = 0;
        for (char c : integerPart.toCharArray()) {
            int ir = Character.getNumericValue(c);
            if ((o1 - 1) < ir || ir < 0) fg = true;
            // Held at the limit, so that a long run of digits can't wrap round below it.
            V = Math.min(V * o1 + ir, 2000000000L);
        }
        double V2 = 0;
        int stepen = -1;
        for (char c : st.toCharArray()) {
            int ir = Character.getNumericValue(c);
            if ((o1 - 1) < ir || ir < 0) fg = true;
            V2 += ir * Math.pow(o1, stepen--);
        }
        if (fg || V >= 2000000000) {
            txOtvet.setText(Error);
            return;
        }

        MathActivity.se = "";
        MathActivity.drob = "";
        // As in MathActivity.calculate(): the fraction is rounded to as many decimals as digits
        // are wanted before each multiplication, so 0.6 never turns into 0.5999... and a wrong digit.
        int kolvo = znakovposlezapytoy;
        for (int k = 0; k < kolvo; k++) {
            V2 = Math.round(V2 * Math.pow(10, kolvo)) / Math.pow(10, kolvo) * o2;
            MathActivity.appendFractionDigit((long) V2);
            V2 = V2 - (long) V2;
        }
        String drob = MathActivity.drob.replaceAll("0+$", "");
        while (V > o2 - 1) {
            MathActivity.appendDigit(V % o2);
            V = V / o2;
        }
        MathActivity.appendDigit(V);
        txOtvet.setText((minus ? "-" : "") + new StringBuilder(MathActivity.se).reverse()
                + (drob.equals("") ? "" : "." + drob));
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
            startActivity(new Intent(this, Setting.class));
            return true;
        }
        if (id == R.id.action_otzvi) {
            onClickRateThisApp();
        }
        if (id == R.id.action_pro) {
            startActivity(new Intent(this, Buy_Pro.class));
            return true;
        }
        if (id == R.id.action_napisat) {
            WritetoDeveloper();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isActivityStarted(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Tries the market: scheme first and falls back to the store's web page. The toast appears
     * only if both fail.
     */
    public void onClickRateThisApp() {
        Intent rateIntent = new Intent(Intent.ACTION_VIEW);
        rateIntent.setData(Uri.parse("market://details?id=ru.jalbetor.ss"));
        if (!isActivityStarted(rateIntent)) {
            rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=ru.jalbetor.ss"));
            if (!isActivityStarted(rateIntent)) {
                Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void WritetoDeveloper() {
        if (!isActivityStarted(new Intent(Intent.ACTION_VIEW, Uri.parse("https://contact.example/developer")))) {
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
        }
    }
}
