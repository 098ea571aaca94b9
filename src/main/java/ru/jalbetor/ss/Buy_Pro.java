/*
 * Shows the Pro screen under its own toolbar, titled with the Pro menu text, whose up arrow closes
 * the screen.
 */
package ru.jalbetor.ss;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Tells what the Pro version adds: the colour themes, the solution of the arithmetic and no ads.
 */
public class Buy_Pro extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_pro);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_pro);
        // Must run before the getSupportActionBar() calls below, which then act on this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.action_pro));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing on the up arrow still passes the item on to the super call.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }
}
