/*
 * Shows one topic's HTML page from the app's bundled assets in a WebView, with a banner ad and an
 * interstitial ad that is shown as soon as it finishes loading. onCreate reads the Urllink, CatId
 * and Id extras from the launching intent, prepares the local database through DatabaseHelper, and
 * builds the asset path from Urllink. The Id extra is then used by the options menu.
 * onPrepareOptionsMenu picks the favourite icon from isFavourite, and selecting that item calls
 * addFavourite. The other menu items open other activities or apps, and back returns to
 * CategoriesTypeActivity with the saved CatId.
 */
package com.pririvik.advancecomputercourse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class ReadTopicsActivity extends AppCompatActivity {
    private static final String TAG = "CategoriesTypeActivity";
    /**
     * These are set only when the launching intent carries extras, and stay null otherwise.
     */
    String Urllink, CatId, ID;
    WebView webView;
    DatabaseHelper dbHelper = null;
    Intent intent = null, chooser = null;
    /**
     * Created in onCreate and read again by displayInterstitial once the ad library reports a
     * load.
     */
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_topics);

        //banneradd
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The same request object is passed to both the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitial.loadAd(adRequest);

        // onAdLoaded shows the interstitial right away, so it appears over the page as soon as the
        // ad is ready.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        // The helper keeps its database under the app's internal files directory.
        dbHelper = new DatabaseHelper(this, getFilesDir().getAbsolutePath());

        //-----------------prepare database--------------------

        try {
            // A failed preparation is only logged, and the activity goes on to use the same helper
            // for the favourite checks and updates.
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            Urllink = extra.getString("Urllink");
            CatId = extra.getString("CatId");
            ID = extra.getString("Id");
        }
        webView = (WebView) findViewById(R.id.WebView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        String url = "file:///android_asset/templates/" + Urllink + ".html"; // load html page from assets folder
        webView.loadUrl(url);
        // The client is set after the first load, so it governs the links followed from the page.
        webView.setWebViewClient(new HelloviewClient());

    }

    public void displayInterstitial() {
        // show is reached only when the ad has finished loading.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Loading the URL into the same view and returning true keeps followed links inside this
     * WebView instead of handing them to another app.
     */
    private class HelloviewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_fullscreen, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        invalidateOptionsMenu();

        // Passing ID through String.valueOf means a missing Id reaches isFavourite as the text
        // null rather than a null reference.
        if (dbHelper.isFavourite(String.valueOf(ID))) {
            menu.findItem(R.id.favouriteadd).setIcon(R.drawable.favmines);
        } else {
            menu.findItem(R.id.favouriteadd).setIcon(R.drawable.favadd);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.favouriteadd) {
            // addFavourite's boolean result chooses between the success and failure toast.
            if (dbHelper.addFavourite(ID)) {
                Toast.makeText(this, "Add/Update Favourite successful.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Add/Update Favourite failed.", Toast.LENGTH_LONG).show();
            }
            return true;
        } else if (id == R.id.back) {

            // Back restarts the category list for the stored CatId and finishes this activity, so
            // it is not left underneath on the back stack.
            Intent i = new Intent(this, CategoriesTypeActivity.class);
            i.putExtra("CatId", CatId.toString());
            startActivity(i);
            finish();
            return true;

        } else if (id == R.id.rate) {
            // A market URI opens a store listing in whichever installed app handles that scheme.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.advanceaboutcomputer"));
            startActivity(intent);
            return true;

        } else if (id == R.id.share) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "Advance Computer Course app");
            intent.setType("text/plain");
            String shareText = "Hi, Friends \n Read Advance Computer Course App and please Download this amazing App \n'" + " https://play.google.com/store/apps/details?id=com.example.advancecomputercourse";
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // The chooser asks the user to pick the sharing app each time.
            chooser = Intent.createChooser(intent, "Share via");
            startActivity(chooser);
            return true;
        } else if (id == R.id.develop) {
            // Builds a feedback email with a preset recipient, subject and body, and offers it
            // through a chooser of mail apps.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@developer.example"});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback to Advance Computer Course app");
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Feedback");
            startActivity(Intent.createChooser(emailIntent, "Send Email"));
            return true;
        } else if (id == R.id.morenews) {

            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.advancecomputercourse")));

            return true;
        }

        // Items not matched above fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
