/*
 * Runs the settings screen and keeps its choices in the shared preferences object held by
 * MainActivity. onResume reopens the "mysettings" store and copies the saved precision, two flag
 * checkboxes and colour code into the widgets and fields. onPause and onDestroy read the widgets
 * back and write them under the counter keys, so changes persist without a save button. The
 * standard colour button stores colour 1 and relaunches the app's launch activity, while every
 * other colour button opens Buy_Pro instead of storing a colour.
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

public class Setting extends AppCompatActivity {
    private final int IDD_THREE_BUTTONS = 0;
    Button RED;
    Button BLUE;
    Button BLACK;
    Button BRIGHT;
    Button GREEN;
    Button PINK;
    Button YELLOW;
    Button ORANGE;
    Button STANDART;
    Button BtPrivacy;
    LinearLayout linear3;
    LinearLayout linear4;
    Spinner tochnost;
    String otziv6;
    String choise;
    String otziv3;
    String otziv4;
    String otziv5;
    int otzivBool;
    /**
     * Only loaded in onResume and written back unchanged under counter5 by this class.
     */
    int nepokaz = 0;
    /**
     * Static, so the chosen precision outlives this activity instance; stored under counter4 and
     * restored into the spinner as position value minus one.
     */
    static int znakovposlezapytoy;
    CheckBox ch2, ch3;
    /**
     * Stores the checkbox state as an int: 1 when ch2 is checked, otherwise 0, under counter6;
     * save does the same for ch3 under counter7.
     */
    int anim = 0;
    int save = 0;
    /**
     * Colour code kept under counter8; 1 is the standard colour written by the STANDART button.
     */
    int color;
    Toolbar toolbar;

    /**
     * Returns true without adding any items, so the action bar shows no option entries beyond the
     * Up arrow.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        // Up/Home closes this screen, and onPause and onDestroy still save the settings.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        choise = getString(R.string.choised);
        otziv3 = getString(R.string.otziv3);
        otziv4 = getString(R.string.otziv4);
        otziv5 = getString(R.string.otziv5);
        otziv6 = getString(R.string.otziv6);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getWindow().setNavigationBarColor(Color.BLACK);
        color = 1;
        // The theme is set before setContentView so the inflated views pick it up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTheme(R.style.Red);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_setting);
        toolbar = (Toolbar) findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.action_settings));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorButtonNormal));
        linear3 = (LinearLayout) findViewById(R.id.settinglayout3);
        linear4 = (LinearLayout) findViewById(R.id.settinglayout4);
        ch2 = (CheckBox) findViewById(R.id.checkBox2);
        ch3 = (CheckBox) findViewById(R.id.checkBox3);
        RED = (Button) findViewById(R.id.button4);
        BLACK = (Button) findViewById(R.id.button3);
        BLUE = (Button) findViewById(R.id.button5);
        BRIGHT = (Button) findViewById(R.id.button6);
        GREEN = (Button) findViewById(R.id.button7);
        PINK = (Button) findViewById(R.id.button8);
        YELLOW = (Button) findViewById(R.id.button9);
        ORANGE = (Button) findViewById(R.id.buttonOrange);
        STANDART = (Button) findViewById(R.id.buttonStandart);
        BtPrivacy = (Button) findViewById(R.id.button_privacy);
        tochnost = (Spinner) findViewById(R.id.tochnost);
        // onPause parses the selected entry's text with Integer.parseInt, so every entry in this
        // array must be plain integer text or leaving the screen throws NumberFormatException.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.settinganimals, R.layout.spinner_item_setting);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_settings);
        tochnost.setAdapter(adapter);
        // STANDART is marked as the current choice unconditionally, whatever colour code was
        // saved.
        choised(STANDART);
        STANDART.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                color = 1;
                // apply writes asynchronously, but the in-memory preferences already hold the new
                // value when the relaunch below reads them.
                SharedPreferences.Editor editor = MainActivity.mSettings.edit();
                editor.putInt("counter8", color);
                editor.apply();
                // FLAG_ACTIVITY_CLEAR_TOP clears activities above the launch activity in the task,
                // so the app restarts from its entry screen and can re-read counter8.
                Intent mStartActivity = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mStartActivity);
            }
        });
        // Every non-standard colour button opens Buy_Pro instead of saving a colour.
        RED.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, Buy_Pro.class);
                startActivity(intent);
            }
        });
        BLACK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, Buy_Pro.class);
                startActivity(intent);
            }
        });
        BLUE.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, Buy_Pro.class);
                startActivity(intent);
            }
        });
        BRIGHT.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, Buy_Pro.class);
                startActivity(intent);
            }
        });
        GREEN.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, Buy_Pro.class);
                startActivity(intent);
            }
        });
        PINK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, Buy_Pro.class);
                startActivity(intent);
            }
        });
        YELLOW.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, Buy_Pro.class);
                startActivity(intent);
            }
        });
        ORANGE.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Setting.this, Buy_Pro.class);
                startActivity(intent);
            }
        });
        // Makes the whole row a tap target that flips the checkbox, in step with tapping the box
        // itself.
        linear3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ch2.isChecked()) ch2.setChecked(true);
                    else ch2.setChecked(false);
            }
        });
        linear4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ch3.isChecked()) ch3.setChecked(true);
                    else ch3.setChecked(false);
            }
        });
        BtPrivacy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                operPrivacy();
            }
        });
    }

    /**
     * Writes counters 4 to 7 each time the screen leaves the foreground; counter8 is not written
     * here, only by the STANDART click and onDestroy.
     */
    protected void onPause() {
        super.onPause();
        // For example, if the selected entry reads "9", the value 9 is stored, and onResume later
        // selects position 8.
        znakovposlezapytoy = Integer.parseInt(tochnost.getSelectedItem().toString());
        SharedPreferences.Editor editor = MainActivity.mSettings.edit();
        if (ch2.isChecked()) anim = 1;
            else anim = 0;
        if (ch3.isChecked()) save = 1;
            else save = 0;
        editor.putInt("counter4", znakovposlezapytoy);
        editor.putInt("counter5", nepokaz);
        editor.putInt("counter6", anim);
        editor.putInt("counter7", save);
        editor.apply();
    }

    /**
     * Repeats the onPause writes and also stores color, which holds the value loaded in onResume,
     * or 1 from onCreate when no settings were found.
     */
    protected void onDestroy() {
        super.onDestroy();
        znakovposlezapytoy = Integer.parseInt(tochnost.getSelectedItem().toString());
        SharedPreferences.Editor editor = MainActivity.mSettings.edit();
        if (ch2.isChecked()) anim = 1;
            else anim = 0;
        if (ch3.isChecked()) save = 1;
            else save = 0;
        editor.putInt("counter4", znakovposlezapytoy);
        editor.putInt("counter5", nepokaz);
        editor.putInt("counter6", anim);
        editor.putInt("counter7", save);
        editor.putInt("counter8", color);
        editor.apply();
    }

    protected void onResume() {
        super.onResume();
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorButtonNormal));
        // Reassigns the shared MainActivity field before reading, so onPause, onDestroy and the
        // STANDART click all use this same store.
        MainActivity.mSettings = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        // The presence of counter4 serves as the sign that settings were saved before; the other
        // keys are read with 0 as their default.
        if (MainActivity.mSettings.contains("counter4")) {
            znakovposlezapytoy = MainActivity.mSettings.getInt("counter4", 0);
            color = MainActivity.mSettings.getInt("counter8", 0);
            nepokaz = MainActivity.mSettings.getInt("counter5", 0);
            anim = MainActivity.mSettings.getInt("counter6", 0);
            save = MainActivity.mSettings.getInt("counter7", 0);
            // A stored value of 1 selects position 0; the value is always shifted down by one to
            // become a position.
            tochnost.setSelection(znakovposlezapytoy - 1);
            if (anim == 1) ch2.setChecked(true);
                else ch2.setChecked(false);
            if (save == 1) ch3.setChecked(true);
                else ch3.setChecked(false);

        } else {
            // On first run both flags start checked and position 8 is selected, which onPause will
            // then store as counter4.
            ch2.setChecked(true);
            ch3.setChecked(true);
            tochnost.setSelection(8);
        }
    }

    /**
     * Disables the button so it cannot be chosen again and appends the localized "chosen" word in
     * parentheses; calling it twice on one button appends the suffix twice.
     */
    public void choised(Button b) {
        b.setEnabled(false);
        b.setText(b.getText().toString() + " (" + choise + ")");
    }

    /**
     * Reports whether the intent could be launched: startActivity throws ActivityNotFoundException
     * when no installed app handles the intent, which becomes false.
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
     * Tries the market: scheme first, then the https store page, and shows a short error toast
     * only if both launches fail.
     */
    public void onClickRateThisApp() {
        Intent aIntent = new Intent(Intent.ACTION_VIEW);
        // По факту изменить в uri пакет вида com.example.xyz на пакет приложения, страницу которого необходимо открыть в Google Play
        aIntent.setData(Uri.parse("market://details?id=ru.jalbetor.ss"));
        //  Если получается запустить приложение Google Play - запускаем!
        if (isActivityStarted(aIntent) == false) {
            // Стандартная ссылка на приложение в Google Play
            aIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=ru.jalbetor.ss"));
            if (isActivityStarted(aIntent) == false) {
                // Ну и если уж даже это не получилось, то показываем заготовленное сообщение ошибки
                Toast.makeText(this, "error!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the privacy policy page with ACTION_VIEW, calling startActivity directly rather than
     * going through the isActivityStarted check.
     */
    public void operPrivacy() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example/privacy-policy"));
        startActivity(browserIntent);
    }
}
