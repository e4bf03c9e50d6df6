/*
 * Sets the main layout and wires the options menu: only the favourites item is handled here, and
 * it returns true so the event stops there, while any other item falls through to the superclass.
 */
package com.pririvik.advancecomputercourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Launcher activity: its layout holds HomeFragment, and its menu opens FavouriteActivity.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true is what lets the inflated menu be shown; returning false would hide it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favourites) {
            startActivity(new Intent(this, FavouriteActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
